/*
 * Packs several unrelated jobs into one object, and the constructor and the type field decide what
 * data and count mean. As a growable long list, data is a long array and count its size. As a
 * double stack, data is a double array and count the top index. As a codec source, count is the
 * MediaCodecList kind and data the codec array, loaded on first use. As a varint reader, data is
 * an 8-byte buffer and count the total bytes consumed. As a Retrofit callback, type 6 handles a
 * server check for FalTaleActivity, and other types handle an update check for MainActivity.
 */
package app.font;

import state.AppState;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.FalTaleActivity;
import ir.galvolia.meta.activity.MainActivity;
import ir.galvolia.meta.activity.faltale.FormActivity;
import ir.galvolia.meta.application.MainApplication;
import ir.galvolia.meta.callback.CallbackServer;
import ir.galvolia.meta.callback.CallbackUpdate;

import app.handlers.UpdateClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EmptyStackException;

import media.ParsableByteArray;

import prefs.AppSettings;
import common.DialogUtil;

import extractor.InputSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DataHolder implements Callback {
    /**
     * Holds the array, list, buffer or activity that the current role works on; each method casts
     * it to the type its own role expects, so a method from another role fails on that cast.
     */
    public Object data;
    /**
     * Size, top index, codec-list kind, consumed byte total, list cursor, tale index or installed
     * version code, depending on the role.
     */
    public int count;
    public int type;

    /**
     * Any flag set gives count 1, otherwise 0; the codec methods pass this count to new
     * MediaCodecList, where the platform's REGULAR_CODECS is 0 and ALL_CODECS is 1.
     */
    public DataHolder(boolean includeSecure, boolean includeTunneling, boolean includeOther) {
        this.type = 9;
        this.count = !includeSecure && !includeTunneling && !includeOther ? 0 : 1;
    }

    public DataHolder(int count, int type, Object data) {
        this.type = type;
        this.data = data;
        this.count = count;
    }

    /**
     * The marker argument is never read and only separates this overload from the others. Type 1
     * prepares the 8-byte buffer that readVarLong fills, type 4 an empty long list of capacity 32,
     * and any other type a one-element list holding null with count 1.
     */
    public DataHolder(int type, byte marker) {
        this.type = type;
        switch (type) {
            case 1:
                this.data = new ParsableByteArray(8);
                return;
            case 4:
                this.data = new long[32];
                return;
            default:
                this.count = 1;
                this.data = Collections.singletonList(null);
                return;
        }
    }

    /**
     * Both branches keep the given list, and count is 0 either way, so hasNext begins at the first
     * element.
     */
    public DataHolder(int type, ArrayList list) {
        this.type = type;
        switch (type) {
            case 8:
                this.data = list;
                break;
            default:
                this.count = 0;
                this.data = list;
                break;
        }
    }

    /**
     * Empty long list with the given capacity, used through add, addAll and getLong.
     */
    public DataHolder(int capacity) {
        this.type = 4;
        this.data = new long[capacity];
    }

    /**
     * Sets only the type; data stays null and count stays 0.
     */
    public DataHolder(char marker, int type) {
        this.type = type;
    }

    private final void ignoreFailure(Call call, Throwable t) {}

    /**
     * Reports whether the codec demands the feature, while hasSupportedFeature reports whether it
     * offers it.
     */
    public boolean hasRequiredFeature(String feature, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureRequired(feature);
    }

    public final int getCodecCount() {
        // The codec array is fetched only when data is still null, so later calls and getCodecInfo
        // reuse it, and count must hold the wanted kind before the first call.
        if (this.data == null) this.data = new MediaCodecList(this.count).getCodecInfos();
        return ((MediaCodecInfo[]) this.data).length;
    }

    /**
     * Same lazy load as getCodecCount; an index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public final MediaCodecInfo getCodecInfo(int index) {
        if (this.data == null) this.data = new MediaCodecList(this.count).getCodecInfos();
        return ((MediaCodecInfo[]) this.data)[index];
    }

    /**
     * mimeType is not consulted; the answer comes from the capabilities alone.
     */
    public final boolean hasSupportedFeature(String feature, String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureSupported(feature);
    }

    public final boolean isAvailable() {
        return true;
    }

    public final void add(long value) {
        int size = this.count;
        long[] values = (long[]) this.data;
        // When full, capacity doubles before the write: capacity 4 with count 4 copies into 8
        // slots, writes index 4 and leaves count at 5.
        if (size == values.length) this.data = Arrays.copyOf(values, size * 2);
        ((long[]) this.data)[this.count++] = value;
    }

    public final void addAll(long[] added) {
        int newSize = added.length + this.count;
        long[] values = (long[]) this.data;
        if (newSize > values.length) {
            // Grows to the larger of double the capacity and the exact need: capacity 8, count 6
            // and 5 added give newSize 11 and a new capacity of 16.
            int newCapacity = Math.max(values.length * 2, newSize);
            this.data = Arrays.copyOf(values, newCapacity);
        }
        System.arraycopy(added, 0, (long[]) this.data, this.count, added.length);
        this.count = newSize;
    }

    public final double pop() {
        int top = this.count;
        // count is the index of the top element, so -1 marks an empty stack; the value is read at
        // count before count is lowered.
        if (top == -1) throw new EmptyStackException();
        double[] stack = (double[]) this.data;
        this.count = top - 1;
        return stack[top];
    }

    public final long getLong(int index) {
        // Bounds come from count, not the array length, so spare capacity past the last add is
        // never returned.
        if (index < 0 || index >= this.count) throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + this.count);
        return ((long[]) this.data)[index];
    }

    public final boolean hasNext() {
        // count serves as the cursor into the list; this tells whether an element remains at that
        // position.
        return this.count < ((ArrayList) this.data).size();
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // Type 6 ignores failures; every other type logs the message with Log.wtf under the tag
        // Meta.
        switch (this.type) {
            case 6:
                break;
            default:
                Log.wtf("Meta", t.getMessage());
                break;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.type) {
            case 6:
                CallbackServer callbackServer = (CallbackServer) response.body();
                FalTaleActivity falTaleActivity = (FalTaleActivity) this.data;
                int toastType = 0;
                // The reply counts as success only with status ok; fild1 of 1 then opens
                // FormActivity, and any other value shows the fixed toast.
                if (callbackServer != null && callbackServer.status.equals("ok")) {
                    if (callbackServer.fild1.equals("1")) {
                        falTaleActivity.nextIntent = new Intent(falTaleActivity.activity, FormActivity.class);
                        // count carries the tale index here; it goes to applyTaleTitle and then to
                        // FormActivity as the index extra.
                        int index = this.count;
                        FalTaleActivity.applyTaleTitle(falTaleActivity, index);
                        falTaleActivity.nextIntent.putExtra("index", index);
                        falTaleActivity.startActivity(falTaleActivity.nextIntent);
                        return;
                    }
                    DialogUtil.showToast(toastType, falTaleActivity, "\u0644\u0637\u0641\u0627 \u062c\u0647\u062a \u0627\u0631\u062a\u0642\u0627 \u0628\u0631\u0646\u0627\u0645\u0647 \u062e\u0648\u062f \u0628\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u062a\u0645\u0627\u0633 \u0628\u06af\u06cc\u0631\u06cc\u062f");
                    return;
                }
                // A missing body or a status other than ok shows the same message as the case
                // where fild1 is not 1.
                DialogUtil.showToast(0, falTaleActivity, "\u0644\u0637\u0641\u0627 \u062c\u0647\u062a \u0627\u0631\u062a\u0642\u0627 \u0628\u0631\u0646\u0627\u0645\u0647 \u062e\u0648\u062f \u0628\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u062a\u0645\u0627\u0633 \u0628\u06af\u06cc\u0631\u06cc\u062f");
                break;
            default:
                // count here is the installed version code, and data must be the MainActivity that
                // receives the dialog.
                CallbackUpdate callbackUpdate = (CallbackUpdate) response.body();
                MainActivity mainActivity = (MainActivity) this.data;
                // The font is loaded before the null check, so it is read from assets even when
                // the body is missing.
                Typeface typeface = Typeface.createFromAsset(mainActivity.getAssets(), "font/iran_sans_mobile.ttf");
                if (callbackUpdate == null) {
                    return;
                }
                // Only a strictly higher server versionCode shows the dialog: with 12 installed, a
                // server value of 12 shows nothing and 13 shows it.
                if (callbackUpdate.status.equals("ok") && callbackUpdate.versionCode > this.count) {
                    mainActivity.updateDialog = new Dialog(mainActivity, R.style.PauseDialog);
                    mainActivity.updateDialog.setContentView(R.layout.new_version);
                    mainActivity.updateDialog.setCancelable(true);
                    // The install address is kept in the shared static AppState, not on the
                    // dialog.
                    AppState.updateUrl = callbackUpdate.installUrl;
                    TextView versionText = (TextView) mainActivity.updateDialog.findViewById(R.id.versionNum);
                    TextView changesText = (TextView) mainActivity.updateDialog.findViewById(R.id.textChangeList);
                    versionText.setTypeface(typeface);
                    changesText.setTypeface(typeface);
                    versionText.setText("\u0646\u0633\u062e\u0647 \u06cc\u0627\u0641\u062a \u0634\u062f\u0647: V" + callbackUpdate.versionName);
                    changesText.setText("\u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u062c\u062f\u06cc\u062f\uff1a\n" + callbackUpdate.changelog);
                    Button updateButton = (Button) mainActivity.updateDialog.findViewById(R.id.updateBtn);
                    Button cancelButton = (Button) mainActivity.updateDialog.findViewById(R.id.cancelBtn);
                    cancelButton.setTypeface(typeface);
                    updateButton.setTypeface(typeface);
                    // Both listeners receive this holder, whose data is the activity; cancel is
                    // built with mode 1 and update with mode 0.
                    cancelButton.setOnClickListener(new UpdateClickListener(this, 1));
                    updateButton.setOnClickListener(new UpdateClickListener(this, 0));
                    mainActivity.updateDialog.show();
                    return;
                }
                // Reached only when no newer version is offered; a fraud status stores is_fraud,
                // shows a toast on the application instance and closes the activity with
                // finishAffinity.
                if (callbackUpdate.status.equals("fraud")) {
                    AppSettings settings = AppSettings.getInstance(mainActivity);
                    // The flag is put on the editor held in payload between beginEdit and
                    // commitEdit, so the write happens inside that pair.
                    settings.beginEdit();
                    ((SharedPreferences.Editor) settings.payload).putBoolean("is_fraud", true);
                    settings.commitEdit();
                    DialogUtil.showToast(1, MainApplication.instance, "\u0648\u062c\u0648\u062f \u062e\u0637\u0627 \u0627\u0645\u0646\u06cc\u062a\u06cc. \u0644\u0637\u0641\u0627 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u06a9\u0646\u06cc\u062f");
                    mainActivity.finishAffinity();
                }
                break;
        }
    }

    public final void push(double value) {
        // The next slot is count + 1; when it equals the length, the array grows by 20 percent
        // plus one, so length 10 becomes (int) 12.0 + 1 = 13 before index 10 is written.
        int top = this.count + 1;
        double[] stack = (double[]) this.data;
        if (top == stack.length) {
            double[] grown = new double[((int) (stack.length * 1.2d)) + 1];
            System.arraycopy(stack, 0, grown, 0, stack.length);
            this.data = grown;
        }
        ((double[]) this.data)[++this.count] = value;
    }

    // The highest set bit of the first byte tells how many more bytes follow
    public long readVarLong(InputSource input) {
        // The buffer is the 8-byte array from the type 1 constructor, so up to seven extra bytes
        // fit after the first.
        ParsableByteArray buffer = (ParsableByteArray) this.data;
        byte[] bytes = buffer.data;
        input.readFully(bytes, 0, 1, false);
        int firstByte = buffer.data[0] & 255;
        // A zero first byte has no length bit; it yields Long.MIN_VALUE and leaves count
        // unchanged.
        if (firstByte == 0) return Long.MIN_VALUE;
        int marker = 128;
        int extraBytes = 0;
        // Each zero bit above the first set bit adds one extra byte: 0x41 stops at marker 64,
        // giving extraBytes 1.
        while ((firstByte & marker) == 0) {
            marker >>= 1;
            extraBytes++;
        }
        // The length bit is cleared and the remaining bits become the high part; with 0x41
        // followed by 0x02, the value is (1 << 8) + 2 = 258.
        long value = firstByte & (~marker);
        input.readFully(buffer.data, 1, extraBytes, false);
        for (int i = 0; i < extraBytes; i++) {
            value = (buffer.data[i + 1] & 255) + (value << 8);
        }
        // count accumulates the bytes read across calls, adding 2 for the example above.
        this.count = (extraBytes + 1) + this.count;
        return value;
    }
}
