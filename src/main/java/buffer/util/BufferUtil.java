/*
 * Helpers that work directly on an okio Buffer. One reads a line whose end index is already known
 * and drops a \r before that end. Another matches the buffer's leading bytes against an okio
 * Options trie, walking the circular list of segments without consuming any bytes. HEX_DIGITS
 * holds the sixteen lowercase hex digit bytes.
 */
package buffer.util;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import java.io.EOFException;

import okio.Buffer;
import okio.Options;
import okio.Segment;

public abstract class BufferUtil {

    /**
     * limit is the index of the line's last byte, which is removed but not returned, and a \r just
     * before it is dropped as well. Example: bytes "ab\r\n" with limit 3 return "ab" and remove
     * all four bytes. With limit 0 an empty string is returned and one byte is removed. readString
     * and skip throw EOFException if the buffer holds too few bytes.
     */
    public static final String readLineStrict(final Buffer source, long limit) throws EOFException {
        Intrinsics.checkNotNullParameter(source, "<this>");

        if (limit > 0 && source.getByte(limit - 1) == (byte) '\r') {
            // The line ends with \r\n.
            String result = source.readString(limit - 1, Charsets.UTF_8);
            source.skip(2);
            return result;
        } else {
            // No \r\n, but still return the line at limit.
            String result = source.readString(limit, Charsets.UTF_8);

            source.skip(1);

            return result;
        }
    }

    /**
     * Returns the index of the option matched at the start of the buffer, or -1 if none matches.
     * If the buffer ends before the walk can decide, it returns -2 when selectTruncated is set,
     * and otherwise the last option recorded as a prefix.
     */
    public static final int selectOption(final Buffer source, final Options options
            , boolean selectTruncated) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");
        Segment head = source.head;
        if (head != null) {
            int pos = head.pos;
            int limit = head.limit;
            byte[] data = head.data;
            Segment segment = head;
            int value = -1;
            // value keeps the last prefix option seen, so a shorter option still wins when a
            // longer match fails later.
            int triePos = 0;
            // Walk the options trie across the buffer's segments.
            navigate:
            while (true) {
                int prefixPos = triePos + 1;
                int[] trie = options.getTrie$okio();
                // Each trie node starts with an opcode and a prefix option index. An opcode of −n
                // means n bytes to scan, and a positive n means n branch bytes followed by n next
                // steps.
                int scanOrSelect = trie[triePos];
                triePos += 2;
                int possiblePrefixIndex = trie[prefixPos];
                if (possiblePrefixIndex != -1) {
                    value = possiblePrefixIndex;
                }
                // A null segment means the previous step used the last byte. The node's prefix
                // index is recorded first, and then the walk ends as truncated.
                if (segment == null) {
                    break;
                }
                int nextStep;
                int nextPos;
                if (scanOrSelect < 0) {
                    // Scan: every byte must match in sequence.
                    int trieLimit = scanOrSelect * -1 + triePos;
                    while (true) {
                        nextPos = pos + 1;
                        int b = data[pos] & 0xff;
                        int nextTriePos = triePos + 1;
                        if (b != trie[triePos]) {
                            return value;
                        }
                        boolean scanComplete = nextTriePos == trieLimit;
                        // Segments form a circular list, so returning to head means the buffer is
                        // used up. Mid-scan that is truncation; at the end of a scan, segment is
                        // set to null so the next round stops.
                        if (nextPos == limit) {
                            Intrinsics.checkNotNull(segment);
                            segment = segment.next;
                            Intrinsics.checkNotNull(segment);
                            nextPos = segment.pos;
                            limit = segment.limit;
                            data = segment.data;
                            if (segment == head) {
                                if (!scanComplete) {
                                    break navigate;
                                }
                                segment = null;
                            }
                        }
                        if (scanComplete) {
                            nextStep = trie[nextTriePos];
                            break;
                        }
                        pos = nextPos;
                        triePos = nextTriePos;
                    }
                } else {
                    // Select: pick the branch matching the next byte.
                    nextPos = pos + 1;
                    int b = data[pos] & 0xff;
                    // Branch bytes sit from triePos up to selectLimit, and the step for each
                    // branch sits scanOrSelect entries after it.
                    int selectLimit = triePos + scanOrSelect;
                    while (true) {
                        if (triePos == selectLimit) {
                            return value;
                        }
                        if (b == trie[triePos]) {
                            nextStep = trie[triePos + scanOrSelect];
                            if (nextPos == limit) {
                                segment = segment.next;
                                Intrinsics.checkNotNull(segment);
                                nextPos = segment.pos;
                                limit = segment.limit;
                                data = segment.data;
                                if (segment == head) {
                                    segment = null;
                                }
                            }
                            break;
                        }
                        triePos++;
                    }
                }
                // A non-negative step is a final option index; a negative one is the negated trie
                // position of the next node.
                if (nextStep >= 0) {
                    return nextStep;
                }
                triePos = -nextStep;
                pos = nextPos;
            }
            // Reached only when the buffer ran out before the trie reached a decision.
            if (selectTruncated) {
                return -2;
            }
            return value;
        }
        if (!selectTruncated) {
            return -1;
        }
        return -2;
    }


    /**
     * Entry i is the ASCII digit for value i; for example, HEX_DIGITS[11] is 'b'.
     */
    public static final byte[] HEX_DIGITS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        HEX_DIGITS = bytes;
    }
}
