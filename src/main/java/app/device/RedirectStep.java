/*
 * Holds one record of a URL, a load time, a response code and a cookie list, with equals, hashCode
 * and toString built from all four. Instances come from the constructor, or from copy, which runs
 * Validator.checkNotNull on url and cookies before constructing; copyDefault first fills masked
 * parameters from an existing step and then calls copy. The fields are final, but the cookie list
 * is kept by reference.
 */
package app.device;

import java.util.List;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

import android.support.annotation.NonNull;

import app.device.validation.Validator;

public final class RedirectStep
{
    @NonNull()
    private final String url;
    private final long loadTime;
    private final int response;
    @NonNull()
    private final List<String> cookies;

    public RedirectStep(@NonNull() String url, long loadTime, int response,
                        @NonNull() List<String> cookies)
    {
        // Before any field is set, the dispatcher receives url (id 741) and then cookies (id 742),
        // each with the same decrypted label that copy passes to Validator.checkNotNull for that
        // argument.
        CallDispatcher.obfuscate(741, null, new Object[]{url, StringDecryptor.decryptString("463c6c58f8b6bb0aa803c27340bf5920")});
        CallDispatcher.obfuscate(742, null, new Object[]{cookies, StringDecryptor.decryptString("4d7e68bb7c4cd094cb53aa836a9fd7b6")});
        this.url = url;
        this.loadTime = loadTime;
        this.response = response;
        // The caller's list is kept as the same reference, so mutating it later changes what
        // getCookies, equals and hashCode see.
        this.cookies = cookies;
    }

    // Each set bit in mask takes that field from redirectStep instead of the given argument.
    @NonNull()
    public static RedirectStep copyDefault(RedirectStep redirectStep, String url, long loadTime, int response, List cookies,
                                           int mask, Object o)
    {
        // Example: mask 5 (bits 1 and 4) keeps redirectStep's url and response and uses the passed
        // loadTime and cookies; mask 0 uses all four arguments.
        if ((mask & 1) != 0) url = redirectStep.url;
        if ((mask & 2) != 0) loadTime = redirectStep.loadTime;
        if ((mask & 4) != 0) response = redirectStep.response;
        if ((mask & 8) != 0) cookies = redirectStep.cookies;
        // Going through copy means the null checks on url and cookies run after the mask
        // substitution.
        return redirectStep.copy(url, loadTime, response, cookies);
    }

    /**
     * component1 to component4 return url, loadTime, response and cookies, the same values as the
     * getters.
     */
    @NonNull()
    public final String component1()
    {
        return this.url;
    }

    public final long component2()
    {
        return this.loadTime;
    }

    public final int component3()
    {
        return this.response;
    }

    @NonNull()
    public final List<String> component4()
    {
        return this.cookies;
    }

    @NonNull()
    public final RedirectStep copy(@NonNull() String url, long loadTime, int response,
                                   @NonNull() List<String> cookies)
    {
        Validator.checkNotNull(url, StringDecryptor.decryptString("463c6c58f8b6bb0aa803c27340bf5920"));
        Validator.checkNotNull(cookies, StringDecryptor.decryptString("4d7e68bb7c4cd094cb53aa836a9fd7b6"));
        return new RedirectStep(url, loadTime, response, cookies);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this != o) {
            if ((o instanceof RedirectStep))
            {
                RedirectStep step = (RedirectStep)o;
                // Fields are compared as url, loadTime, response, cookies, and the first mismatch
                // returns false; url and cookies use the Boolean from dispatcher ids 743 and 744.
                if (((Boolean)CallDispatcher.obfuscate(743, null, new Object[]{this.url, step.url})).booleanValue())
                {
                    boolean sameLoadTime = this.loadTime == step.loadTime;
                    if (sameLoadTime)
                    {
                        if (this.response == step.response)
                        {
                            if (((Boolean)CallDispatcher.obfuscate(744, null, new Object[]{this.cookies, step.cookies})).booleanValue()) {
                                return true;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @NonNull()
    public final List<String> getCookies()
    {
        return this.cookies;
    }

    public final long getLoadTime()
    {
        return this.loadTime;
    }

    public final int getResponse()
    {
        return this.response;
    }

    @NonNull()
    public final String getUrl()
    {
        return this.url;
    }

    @Override
    public int hashCode()
    {
        int result = (this.url != null ? this.url.hashCode() : 0) * 31;
        // The long is folded into an int by XOR of its halves: loadTime 4294967301 (2^32 + 5)
        // gives 4294967301 ^ 1 = 4294967300, whose int cast is 4.
        result = (result + (int) (this.loadTime ^ this.loadTime >>> 32)) * 31 + this.response;
        result = result * 31 + (this.cookies != null ? this.cookies.hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return StringDecryptor.decryptString("588ab5a59fd2ee7bf1edb15ec56be2830ea17ed2d5d1ab3f3d711d19850ce9c2")
    +this.url + StringDecryptor.decryptString("3f3650456f571407e9f7525eb4b40e0f")
    +this.loadTime + StringDecryptor.decryptString("aec4fe8a762a433b3141d46ba78f8b8e")
    +this.response + StringDecryptor.decryptString("e50f2027800da9613d1f7a8f285f3a46")
    +this.cookies + StringDecryptor.decryptString("080e578600b639fc5011dcf078ab6525");
    }
}
