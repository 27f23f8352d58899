package runtime.strings;

/**
 * Stand-in for the string decoder, which is not part of this code. It decodes nothing: every
 * hidden string is returned unchanged, so keys, names and messages stay the encoded strings.
 */
public final class StringDecryptor {
    public static String decryptString(String s) {
        return s;
    }
}
