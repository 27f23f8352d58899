/*
 * Holds one snapshot of nine values: an instance id, a redirect count, a session time, a list of
 * RedirectStep entries, the last URL, HTML and image strings, a publisher id and a metadata
 * string. Results come from the constructor, from copy, which applies Validator.checkNotNull to
 * all seven reference arguments first, or from copyDefault, which substitutes masked fields from
 * an existing result and then calls copy. equals and hashCode cover all nine fields. numOfRedirect
 * and redirectUrls are stored independently; nothing here ties the count to the list size.
 */
package app.device;

import com.startapp.common.c.f;

import java.util.ArrayList;
import java.util.List;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

import android.support.annotation.NonNull;

import app.device.validation.Validator;

public final class ValidationResult
{
    @NonNull()
    private final String instanceId;
    private final int numOfRedirect;
    private final long sessionTime;
    /**
     * The list reference is stored as passed, so its RedirectStep entries are shared with whoever
     * built it, and equals and hashCode reflect its current contents.
     */
    @NonNull()
    @f(b = ArrayList.class, c = RedirectStep.class)
    private final List<RedirectStep> redirectUrls;
    @NonNull()
    private final String lastUrl;
    @NonNull()
    private final String lastHtml;
    @NonNull()
    private final String lastImage;
    @NonNull()
    private final String publisherId;
    @NonNull()
    private final String metaData;

    public ValidationResult(@NonNull() String instanceId, int numOfRedirect, long sessionTime,
                            @NonNull() List<RedirectStep> redirectUrls,
                            @NonNull() String lastUrl, @NonNull() String lastHtml,
                            @NonNull() String lastImage, @NonNull() String publisherId,
                            @NonNull() String metaData)
    {
        // Each of the seven reference arguments goes to the dispatcher, ids 801 to 807 in
        // parameter order, paired with the decrypted label that copy gives Validator.checkNotNull
        // for the same argument; the int and long arguments are not passed.
        CallDispatcher.obfuscate(801, null, new Object[]{instanceId, StringDecryptor.decryptString("bc9ffeb612c8c001770bc3ce0c5e7913")});
        CallDispatcher.obfuscate(802, null, new Object[]{redirectUrls, StringDecryptor.decryptString("3bae31cd6eba59ca1482a215fa4ea2b2")});
        CallDispatcher.obfuscate(803, null, new Object[]{lastUrl, StringDecryptor.decryptString("66b384467f4410e0f0f82bfe0bd7dbdc")});
        CallDispatcher.obfuscate(804, null, new Object[]{lastHtml, StringDecryptor.decryptString("206cce7d67a7a5e9baa6867b09b50d40")});
        CallDispatcher.obfuscate(805, null, new Object[]{lastImage, StringDecryptor.decryptString("98aeee47dd20df3aaad7e35e03ace2d1")});
        CallDispatcher.obfuscate(806, null, new Object[]{publisherId, StringDecryptor.decryptString("daf7c87d1b7759cfa675edde5e9e245c")});
        CallDispatcher.obfuscate(807, null, new Object[]{metaData, StringDecryptor.decryptString("77f50cb3add6d900f28b7c36b3f0a8fd")});
        // The nine fields are assigned only after all seven dispatcher calls have returned, so an
        // exception from any of them leaves no object built.
        this.instanceId = instanceId;
        this.numOfRedirect = numOfRedirect;
        this.sessionTime = sessionTime;
        this.redirectUrls = redirectUrls;
        this.lastUrl = lastUrl;
        this.lastHtml = lastHtml;
        this.lastImage = lastImage;
        this.publisherId = publisherId;
        this.metaData = metaData;
    }

    // Each set bit in mask takes that field from validationResult instead of the given argument.
    @NonNull()
    public static ValidationResult copyDefault(ValidationResult validationResult, String instanceId, int numOfRedirect,
                                               long sessionTime, List redirectUrls, String lastUrl, String lastHtml,
                                               String lastImage, String publisherId, String metaData, int mask, Object o)
    {
        // Bits map to fields in parameter order: 1 instanceId, 2 numOfRedirect, 4 sessionTime, 8
        // redirectUrls, 16 lastUrl, 32 lastHtml, 64 lastImage, 128 publisherId, 256 metaData.
        // Example: mask 511 (all nine bits) reproduces validationResult field for field, while
        // mask 24 (8 + 16) keeps its redirect list and last URL and takes the other seven from the
        // arguments.
        if ((mask & 1) != 0) instanceId = validationResult.instanceId;
        if ((mask & 2) != 0) numOfRedirect = validationResult.numOfRedirect;
        if ((mask & 4) != 0) sessionTime = validationResult.sessionTime;
        if ((mask & 8) != 0) redirectUrls = validationResult.redirectUrls;
        if ((mask & 16) != 0) lastUrl = validationResult.lastUrl;
        if ((mask & 32) != 0) lastHtml = validationResult.lastHtml;
        if ((mask & 64) != 0) lastImage = validationResult.lastImage;
        if ((mask & 128) != 0) publisherId = validationResult.publisherId;
        if ((mask & 256) != 0) metaData = validationResult.metaData;
        // Delegating to copy means the seven null checks see the values after substitution, so a
        // null argument still passes when its bit is set.
        return validationResult.copy(instanceId, numOfRedirect, sessionTime, redirectUrls, lastUrl, lastHtml,
                lastImage, publisherId, metaData);
    }

    /**
     * component1 to component9 return the fields in declaration order, the same values the named
     * getters return.
     */
    @NonNull()
    public final String component1()
    {
        return this.instanceId;
    }

    public final int component2()
    {
        return this.numOfRedirect;
    }

    public final long component3()
    {
        return this.sessionTime;
    }

    @NonNull()
    public final List<RedirectStep> component4()
    {
        return this.redirectUrls;
    }

    @NonNull()
    public final String component5()
    {
        return this.lastUrl;
    }

    @NonNull()
    public final String component6()
    {
        return this.lastHtml;
    }

    @NonNull()
    public final String component7()
    {
        return this.lastImage;
    }

    @NonNull()
    public final String component8()
    {
        return this.publisherId;
    }

    @NonNull()
    public final String component9()
    {
        return this.metaData;
    }

    @NonNull()
    public final ValidationResult copy(@NonNull() String instanceId, int numOfRedirect,
                                       long sessionTime, @NonNull() List<RedirectStep>
                                               redirectUrls, @NonNull() String lastUrl,
                                       @NonNull() String lastHtml, @NonNull() String lastImage,
                                       @NonNull() String publisherId, @NonNull()
                                       String metaData)
    {
        // The seven reference arguments are checked in parameter order before anything is built;
        // the int and long need no check. The labels match the constructor's dispatcher calls for
        // the same arguments.
        Validator.checkNotNull(instanceId, StringDecryptor.decryptString("bc9ffeb612c8c001770bc3ce0c5e7913"));
        Validator.checkNotNull(redirectUrls, StringDecryptor.decryptString("3bae31cd6eba59ca1482a215fa4ea2b2"));
        Validator.checkNotNull(lastUrl, StringDecryptor.decryptString("66b384467f4410e0f0f82bfe0bd7dbdc"));
        Validator.checkNotNull(lastHtml, StringDecryptor.decryptString("206cce7d67a7a5e9baa6867b09b50d40"));
        Validator.checkNotNull(lastImage, StringDecryptor.decryptString("98aeee47dd20df3aaad7e35e03ace2d1"));
        Validator.checkNotNull(publisherId, StringDecryptor.decryptString("daf7c87d1b7759cfa675edde5e9e245c"));
        Validator.checkNotNull(metaData, StringDecryptor.decryptString("77f50cb3add6d900f28b7c36b3f0a8fd"));
        // The list is handed on by reference, so a copy made with an unchanged list shares it with
        // the original.
        return new ValidationResult(instanceId, numOfRedirect, sessionTime, redirectUrls, lastUrl, lastHtml, lastImage, publisherId, metaData);
    }

    @Override
    public boolean equals(Object o)
    {
        // Identity returns true at once; null or any other type fails instanceof and returns
        // false.
        if (this != o) {
            if ((o instanceof ValidationResult)) {
                ValidationResult result = (ValidationResult)o;
                // Fields are compared in declaration order and the first mismatch returns false.
                // The seven reference fields use the Boolean returned by dispatcher ids 808 to
                // 814, with redirectUrls at 809, while numOfRedirect and sessionTime use ==.
                if (((Boolean)CallDispatcher.obfuscate(808, null, new Object[]{this.instanceId, result.instanceId})).booleanValue()) {
                    if (this.numOfRedirect == result.numOfRedirect)
                    {
                        boolean sameSessionTime = this.sessionTime == result.sessionTime;
                        if (sameSessionTime)
                        {
                            if (((Boolean)CallDispatcher.obfuscate(809, null, new Object[]{this.redirectUrls, result.redirectUrls})).booleanValue())
                            {
                                if (((Boolean)CallDispatcher.obfuscate(810, null, new Object[]{this.lastUrl, result.lastUrl})).booleanValue())
                                {
                                    if (((Boolean)CallDispatcher.obfuscate(811, null, new Object[]{this.lastHtml, result.lastHtml})).booleanValue())
                                    {
                                        if (((Boolean)CallDispatcher.obfuscate(812, null, new Object[]{this.lastImage, result.lastImage})).booleanValue())
                                        {
                                            if (((Boolean)CallDispatcher.obfuscate(813, null, new Object[]{this.publisherId, result.publisherId})).booleanValue())
                                            {
                                                if (((Boolean)CallDispatcher.obfuscate(814, null, new Object[]{this.metaData, result.metaData})).booleanValue()) {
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
    public final String getInstanceId()
    {
        return this.instanceId;
    }

    @NonNull()
    public final String getLastHtml()
    {
        return this.lastHtml;
    }

    @NonNull()
    public final String getLastImage()
    {
        return this.lastImage;
    }

    @NonNull()
    public final String getLastUrl()
    {
        return this.lastUrl;
    }

    @NonNull()
    public final String getMetaData()
    {
        return this.metaData;
    }

    public final int getNumOfRedirect()
    {
        return this.numOfRedirect;
    }

    @NonNull()
    public final String getPublisherId()
    {
        return this.publisherId;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it alters this result's equality
     * and hash.
     */
    @NonNull()
    public final List<RedirectStep> getRedirectUrls()
    {
        return this.redirectUrls;
    }

    public final long getSessionTime()
    {
        return this.sessionTime;
    }

    @Override
    public int hashCode()
    {
        // Folds the nine fields in declaration order with the multiplier 31, null references
        // adding 0; the chain starts as instanceIdHash * 31 + numOfRedirect.
        int result = (this.instanceId != null ? this.instanceId.hashCode() : 0) * 31 + this.numOfRedirect;
        // sessionTime is reduced to an int by XOR of its upper and lower 32 bits, so a value of
        // 3000 stays 3000 because its upper half is zero.
        result = result * 31 + (int) (this.sessionTime ^ this.sessionTime >>> 32);
        // A list's hash is built from its elements' hashCode, so it follows RedirectStep.hashCode
        // and changes if a shared step or the list changes after construction.
        result = result * 31 + (this.redirectUrls != null ? this.redirectUrls.hashCode() : 0);
        result = result * 31 + (this.lastUrl != null ? this.lastUrl.hashCode() : 0);
        result = result * 31 + (this.lastHtml != null ? this.lastHtml.hashCode() : 0);
        result = result * 31 + (this.lastImage != null ? this.lastImage.hashCode() : 0);
        result = result * 31 + (this.publisherId != null ? this.publisherId.hashCode() : 0);
        result = result * 31 + (this.metaData != null ? this.metaData.hashCode() : 0);
        // The multiplications wrap around in int arithmetic; only consistency with equals matters
        // for the result.
        return result;
    }

    @Override
    public String toString()
    {
        // Places ten decrypted text pieces around the nine fields in declaration order; the
        // redirect list appears through its own toString.
        return StringDecryptor.decryptString("a2d134c961c8a9b748077dd563e87d755da796091f928d050eaf8d9c53442f50")
    +this.instanceId + StringDecryptor.decryptString("0bdfef2949f35f7a6a8c36e2c66fd1a16418954efb3f890a4faa49203cbf5bc6")
    +this.numOfRedirect + StringDecryptor.decryptString("d3ab7b613a1b35f7243819db3df2e9a5")
    +this.sessionTime + StringDecryptor.decryptString("ce702c5c73a5f015cc2428600d43f1cf")
    +this.redirectUrls + StringDecryptor.decryptString("81f11704f710dc0b82aaebd30f5613a7")
    +this.lastUrl + StringDecryptor.decryptString("edb860247d9a4e612a3cc5f8da9c904b")
    +this.lastHtml + StringDecryptor.decryptString("79226fe3b39c3abd064db561633debfe")
    +this.lastImage + StringDecryptor.decryptString("324fca59fa6277f13786dca640c5f64b")
    +this.publisherId + StringDecryptor.decryptString("0f4afcb648b155c4f2787c49f367f0dd")
    +this.metaData + StringDecryptor.decryptString("080e578600b639fc5011dcf078ab6525");
    }
}
