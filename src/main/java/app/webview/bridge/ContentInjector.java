/*
 * Inserts a string into a larger text at the first acceptable match of a ranked list of
 * case-insensitive patterns, where a match is acceptable only if it does not start inside an
 * excluded span. injectIntoContent finds the excluded spans once and then runs three tiers in
 * order, each trying its group pattern before its plain pattern, followed by a fallback pattern.
 * It stops at the first insertion that succeeds. If none succeeds, the injection is put in front
 * of the content. wrapAndInject puts a fixed prefix and suffix around the inner text before
 * handing off.
 */
package app.webview.bridge;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

class ContentInjector {

    /**
     * The patterns are compiled once, when the class loads. Each group pattern must have capturing
     * group 1 and at least two trailing characters, because tryInsertAroundGroup reads group(1)
     * and cuts two characters off the match end.
     */
    private static final Pattern primaryPattern = Pattern.compile(
            StringDecryptor.decryptString("938f263c0df4ab2f2e166b729fafd8fa64a08ae9629c4f6e6cbd50f61b2fd514"),
            Pattern.CASE_INSENSITIVE
    );
    private static final Pattern primaryGroupPattern = Pattern.compile(
            StringDecryptor.decryptString("938f263c0df4ab2f2e166b729fafd8fad950941199df919cd77d5397d445de2e"),
            Pattern.CASE_INSENSITIVE
    );
    private static final Pattern secondaryPattern = Pattern.compile(
            StringDecryptor.decryptString("1f3a64b43020bbb391512757dd13a296d89652e5de90f7d2b59c4d980f98bcec"),
            Pattern.CASE_INSENSITIVE
    );
    private static final Pattern secondaryGroupPattern = Pattern.compile(
            StringDecryptor.decryptString("1f3a64b43020bbb391512757dd13a296be30960a78421dfb053888331361510b"),
            Pattern.CASE_INSENSITIVE
    );
    private static final Pattern tertiaryPattern = Pattern.compile(
            StringDecryptor.decryptString("d89e37806dc81e054dd8cf5317210fb5d89652e5de90f7d2b59c4d980f98bcec"),
            Pattern.CASE_INSENSITIVE
    );
    private static final Pattern tertiaryGroupPattern = Pattern.compile(
            StringDecryptor.decryptString("d89e37806dc81e054dd8cf5317210fb5be30960a78421dfb053888331361510b"),
            Pattern.CASE_INSENSITIVE
    );
    private static final Pattern fallbackPattern = Pattern.compile(
            StringDecryptor.decryptString("2c5274c3ef6b9e3f000e6b7b0d2ba8a36418954efb3f890a4faa49203cbf5bc6"),
            Pattern.CASE_INSENSITIVE
    );

    static String wrapAndInject(String inner, String content) {
        // Java string concatenation turns a null inner into the text "null", so the wrapper is
        // always built.
        String injection = StringDecryptor.decryptString("bd6ff76880366248a919dd9c9b537c37df0ed4553318f1acf1ae44d6a4bf366d") + inner + StringDecryptor.decryptString("e23addfa3b06d0d4e84fe788b2a51a06");
        return injectIntoContent(content, injection);
    }

    /**
     * Both ends count as inside. For a range {10, 20}, positions 10 and 20 are excluded and 21 is
     * not. A null array means nothing is excluded.
     */
    private static boolean isInRanges(int position, int[][] ranges) {
        if (ranges != null) {
            for (int[] range : ranges) {
                if (position >= range[0] && position <= range[1]) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean insertAfterMatch(String content, StringBuilder output, Pattern pattern, String injection, int[][] ranges) {
        Matcher matcher = pattern.matcher(content);
        int lastEnd = 0;
        // find(lastEnd) resets the matcher and searches from lastEnd, so each rejected match moves
        // the next search past its end.
        while (matcher.find(lastEnd)) {
            int matchStart = matcher.start();
            lastEnd = matcher.end();
            if (!isInRanges(matchStart, ranges)) {
                // The builder is written only on success, so after a failed try it is still empty
                // and injectIntoContent can hand the same builder to the next pattern.
                output.append(content.substring(0, matcher.end()));
                output.append(injection);
                output.append(content.substring(matcher.end()));
                return true;
            }
        }
        // No match starting outside the excluded spans, so content and output are left untouched.
        return false;
    }

    // Collects the spans between an opening and a closing marker; matches starting inside them are skipped.
    private static int[][] findExcludedRanges(String content) {
        ArrayList<int[]> ranges = new ArrayList<>();
        int length = content.length();
        int pos = 0;
        while (pos < length) {
            // The search for a closing marker begins at the opener. The loop ends once no opener
            // remains after pos.
            int openStart = content.indexOf(StringDecryptor.decryptString("0f60e52076e617563ee5b5a1608dbf2f"), pos);
            if (openStart >= 0) {
                int closeEnd = content.indexOf(StringDecryptor.decryptString("36f68f26e43273e4124c9a4e0a7d26f3"), openStart);
                if (closeEnd >= 0) {
                    // The stored end is the index where the closing marker begins, not where it
                    // ends.
                    ranges.add(new int[]{openStart, closeEnd});
                    // The next search resumes just after the closing marker, so spans never
                    // overlap. For example, an opener at 5 with its closer at 30 gives {5, 30},
                    // and scanning continues at 30 plus the marker length.
                    pos = closeEnd + StringDecryptor.decryptString("36f68f26e43273e4124c9a4e0a7d26f3").length();
                } else {
                    // An unclosed opener excludes everything up to the end of the content, so
                    // every later match is rejected.
                    ranges.add(new int[]{openStart, length});
                    pos = length;
                }
            } else {
                pos = length;
            }
        }
        return ranges.toArray(new int[0][]);
    }

    static String injectIntoContent(String content, String injection) {
        CallDispatcher.obfuscate(226, null, new Object[]{content,
                StringDecryptor.decryptString("f17cf84c9dde691fc603d9d4253bd7320995676cf7ad35f005476574118a7d67")});
        int[][] excluded = findExcludedRanges(content);
        // The extra 16 characters are only a capacity hint for the fixed pieces added by
        // tryInsertAroundGroup; the builder grows if more is needed.
        StringBuilder output = new StringBuilder(content.length() + injection.length() + 16);
        // The order sets priority. A tier's group form wins over its plain form, and an earlier
        // tier wins over a later one. Each helper returns true only after it has written the whole
        // result into output.
        if (tryInsertAroundGroup(content, output, primaryGroupPattern, injection, excluded)) return output.toString();
        if (insertAfterMatch(content, output, primaryPattern, injection, excluded)) return output.toString();
        if (tryInsertAroundGroup(content, output, secondaryGroupPattern, injection, excluded)) return output.toString();
        if (insertAfterMatch(content, output, secondaryPattern, injection, excluded)) return output.toString();
        if (tryInsertAroundGroup(content, output, tertiaryGroupPattern, injection, excluded)) return output.toString();
        if (insertAfterMatch(content, output, tertiaryPattern, injection, excluded)) return output.toString();
        if (insertAfterMatch(content, output, fallbackPattern, injection, excluded)) return output.toString();
        // The builder is not used here. The injection simply goes in front of the unchanged
        // content.
        return injection + content;
    }

    // Cuts the last two characters of the match and re-appends the first group after the injection.
    private static boolean tryInsertAroundGroup(String content, StringBuilder output, Pattern pattern, String injection, int[][] ranges) {
        Matcher matcher = pattern.matcher(content);
        int lastEnd = 0;
        // The search advances the same way as in insertAfterMatch, so rejected matches inside
        // excluded spans are stepped over.
        while (matcher.find(lastEnd)) {
            int matchStart = matcher.start();
            lastEnd = matcher.end();
            if (!isInRanges(matchStart, ranges)) {
                // For a match over [40, 60), characters 0 to 57 are copied, the two at 58 and 59
                // are left out, and copying resumes at 60 further down.
                output.append(content.substring(0, matcher.end() - 2));
                output.append(StringDecryptor.decryptString("64a08ae9629c4f6e6cbd50f61b2fd514"));
                output.append(injection);
                output.append(StringDecryptor.decryptString("7a6286f7a2eca2798a59e549bd47d37d"));
                output.append(matcher.group(1));
                // This is the same stored string appended before the injection, so the re-added
                // group is enclosed by it on both sides.
                output.append(StringDecryptor.decryptString("64a08ae9629c4f6e6cbd50f61b2fd514"));
                output.append(content.substring(matcher.end()));
                return true;
            }
        }
        return false;
    }
}
