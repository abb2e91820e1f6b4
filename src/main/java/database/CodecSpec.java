package database;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import androidx.emoji2.text.EmojiProcessCallback;
import androidx.emoji2.text.TypefaceEmojiRasterizer;

import java.io.IOException;
import java.util.Iterator;

import media.ParsableByteArray;

import util.CalendarKindUtils;

public final class CodecSpec implements SqlQuery, EmojiProcessCallback {
    public final int kind;

    public final String text;

    public CodecSpec(int kind, String text, boolean flag) {
        this.kind = kind;
        this.text = text;
    }

    // Builds a Dolby Vision codecs string from the profile and level bits; null for an unknown profile.
    public static CodecSpec parseCodec(ParsableByteArray data) {
        // skipBytes(2) is called on data before the first byte used here is read with readUnsignedByte().
        data.skipBytes(2);
        int firstByte = data.readUnsignedByte();
        int profile = firstByte >> 1;
        // Level is six bits: the low bit of the first byte sits above the high five bits of the
        // next. Bytes 0x11 and 0x48 give profile 8 and level 41, so the result ends in
        // "dvhe.08.41".
        int level = ((firstByte & 1) << 5) | ((data.readUnsignedByte() >> 3) & 31);
        String codecPrefix;
        if (profile != 4 && profile != 5 && profile != 7 && profile != 8) {
            if (profile == 9) {
                codecPrefix = "dvav";
            } else {
                if (profile != 10) {
                    return null;
                }
                codecPrefix = "dav1";
            }
        } else {
            codecPrefix = "dvhe";
        }
        StringBuilder codecs = CalendarKindUtils.newBuilder(codecPrefix);
        // Profile and level are each zero-padded to two digits. Profile 9 gives ".09" and profile
        // 10 gives ".10".
        codecs.append(profile < 10 ? ".0" : ".");
        codecs.append(profile);
        codecs.append(level < 10 ? ".0" : ".");
        codecs.append(level);
        return new CodecSpec(1, codecs.toString(), false);
    }

    @Override
    public Object getResult() {
        return this;
    }

    // Appends the items of the iterator, separated by this text.
    public void appendJoined(StringBuilder sb, Iterator it) {
        try {
            if (it.hasNext()) {
                Object next = it.next();
                // getClass() throws NullPointerException on a null item before anything of it is
                // appended.
                next.getClass();
                ((Appendable) sb).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                while (it.hasNext()) {
                    ((Appendable) sb).append(this.text);
                    Object next2 = it.next();
                    next2.getClass();
                    ((Appendable) sb).append(next2 instanceof CharSequence ? (CharSequence) next2 : next2.toString());
                }
            }
        } catch (IOException e) {
            // StringBuilder never throws IOException here; the Appendable cast only makes it a
            // declared exception.
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean handleEmoji(CharSequence charSequence, int start, int end, TypefaceEmojiRasterizer metadata) {
        if (!TextUtils.equals(charSequence.subSequence(start, end), this.text)) {
            return true;
        }
        // Only a match reaches this line. It keeps the two low bits of mCache and sets the bit of value
        // 4, so 9 becomes 5 and 7 stays 7.
        metadata.mCache = (metadata.mCache & 3) | 4;
        return false;
    }

    @Override
    public String getSql() {
        return this.text;
    }

    @Override
    public String toString() {
        // Only kind 4 prints its text, wrapped in angle brackets.
        if (this.kind != 4) {
            return super.toString();
        }
        return "<" + this.text + ">";
    }

    public CodecSpec(String text, int kind) {
        this.kind = kind;
        // Every kind except 2 passes text through checkNotNullParameter, labelled "query", before it is stored.
        switch (kind) {
            case 2:
                this.text = text;
                return;
            default:
                Intrinsics.checkNotNullParameter(text, "query");
                this.text = text;
                return;
        }
    }

    /**
     * No arguments are bound, so the SQL text has to be complete on its own.
     */
    @Override
    public void bind(SqlStatement sqlStatement) {
    }
}
