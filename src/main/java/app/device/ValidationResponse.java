/*
 * Wraps one list of ValidationResult entries as an immutable response. The list is stored once by
 * the constructor and read back through component1 and getResults. New instances come from copy or
 * copyWithDefaults, and equality and hash code depend only on that list.
 */
package app.device;

import com.startapp.common.c.f;

import java.util.ArrayList;
import java.util.List;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

import android.support.annotation.NonNull;

public final class ValidationResponse {
    private final List results;

    @f(
        b = ArrayList.class,
        c = ValidationResult.class
    )
    @NonNull
    private List<ValidationResult> cachedResults;
    private List backupResultsA;
    private List backupResultsB;
    private List backupResultsC;

    /**
     * The caller's list reference is stored without copying, so later changes made through that
     * list show up in this response.
     */
    public ValidationResponse(@NonNull List<ValidationResult> results) {
        CallDispatcher.obfuscate(815, null, new Object[]{results, StringDecryptor.decryptString("dc374c1d7689e4b27cb16578f1847bf3")});
        this.results = results;
    }

    // Bit 1 of mask keeps the source's results instead of the given list.
    @NonNull
    public static ValidationResponse copyWithDefaults(ValidationResponse source, List results, int mask, Object marker) {
        // With mask 1 the source's own list is chosen and with mask 0 the argument is chosen; the
        // chosen list goes to the CallDispatcher call with source as its target, and the result is
        // cast back to ValidationResponse. marker is not read.
        return (ValidationResponse) CallDispatcher.obfuscate(816, source, new Object[]{(mask & 1) != 0 ? source.results : results});
    }

    @NonNull
    public final List<ValidationResult> component1() {
        return this.results;
    }

    @NonNull
    public final ValidationResponse copy(@NonNull List<ValidationResult> results) {
        // Makes the same CallDispatcher call with the same label as the constructor does, then
        // builds a new instance around the given list.
        CallDispatcher.obfuscate(817, null, new Object[]{results, StringDecryptor.decryptString("dc374c1d7689e4b27cb16578f1847bf3")});
        return new ValidationResponse(results);
    }

    @Override
    public boolean equals(Object other) {
        // Identical references return true; otherwise only a ValidationResponse can match, and the
        // decision rests on the Boolean the CallDispatcher call returns for the two lists.
        if (this != other) {
            if (other instanceof ValidationResponse) {
                ValidationResponse response = (ValidationResponse) other;
                if ((Boolean) CallDispatcher.obfuscate(818, null, new Object[]{this.results, response.results})) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @NonNull
    public final List<ValidationResult> getResults() {
        return this.results;
    }

    @Override
    public int hashCode() {
        List list = this.results;
        // Hashes only the list, and a null list gives 0, matching equals, which also looks only at
        // the list.
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public String toString() {
        // The list is placed between two decrypted strings and rendered by its own toString.
        return StringDecryptor.decryptString("a2d134c961c8a9b748077dd563e87d7522c3c6ca225ce31b4aae2610e9919ca4") + this.results + StringDecryptor.decryptString("080e578600b639fc5011dcf078ab6525");
    }
}
