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

/**
 * What each field means depends on the constructor and type. Count is a size, a top index, a
 * cursor, a byte total or a value to compare against.
 */
public final class DataHolder implements Callback {
    public Object data;
    public int count;
    public int type;

    public DataHolder(boolean z, boolean z1, boolean z2) {
        this.type = 9;
        // Count is 1 if any flag is set. It is passed to MediaCodecList as the list kind (0
        // regular codecs, 1 all codecs).
        this.count = !z && !z1 && !z2 ? 0 : 1;
    }

    public DataHolder(int size, int i, Object obj) {
        this.type = i;
        this.data = obj;
        this.count = size;
    }

    public DataHolder(int type, byte b) {
        this.type = type;
        switch (type) {
            case 1:
                // Eight bytes fit the longest value readVarLong reads: a first byte 0x01 followed
                // by seven more.
                this.data = new ParsableByteArray(8);
                return;
            case 4:
                // A growable long list that starts with 32 slots and count 0.
                this.data = new long[32];
                return;
            default:
                this.count = 1;
                // A one-element list holding null, with count set to match.
                this.data = Collections.singletonList(null);
                return;
        }
    }

    public DataHolder(int type, ArrayList arrayList) {
        this.type = type;
        switch (type) {
            case 8:
                this.data = arrayList;
                break;
            default:
                this.count = 0;
                this.data = arrayList;
                break;
        }
    }

    /**
     * A long list whose starting capacity the caller chooses.
     */
    public DataHolder(int capacity) {
        this.type = 4;
        this.data = new long[capacity];
    }

    public DataHolder(char c, int type) {
        this.type = type;
    }

    private final void ignoreFailure(Call call, Throwable th) {}

    public boolean hasRequiredFeature(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureRequired(str);
    }

    public final int getCodecCount() {
        // The codec list is built on first use and reused by later calls.
        if (this.data == null) this.data = new MediaCodecList(this.count).getCodecInfos();
        return ((MediaCodecInfo[]) this.data).length;
    }

    public final MediaCodecInfo getCodecInfo(int i) {
        if (this.data == null) this.data = new MediaCodecList(this.count).getCodecInfos();
        return ((MediaCodecInfo[]) this.data)[i];
    }

    public final boolean hasSupportedFeature(String str, String str1, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureSupported(str);
    }

    public final boolean isAvailable() {
        return true;
    }

    /**
     * A full array is doubled before the store. Example: 32 slots grow to 64.
     */
    public final void add(long j) {
        int i = this.count;
        long[] jArr = (long[]) this.data;
        if (i == jArr.length) this.data = Arrays.copyOf(jArr, i * 2);
        ((long[]) this.data)[this.count++] = j;
    }

    /**
     * The array grows to the larger of double its length or the needed length. With 32 slots and
     * 30 used, adding 10 gives 64 slots and adding 50 gives 80.
     */
    public final void addAll(long[] jArr) {
        int length = jArr.length + this.count;
        long[] jArr2 = (long[]) this.data;
        if (length > jArr2.length) {
            int iMax = Math.max(jArr2.length * 2, length);
            this.data = Arrays.copyOf(jArr2, iMax);
        }
        System.arraycopy(jArr, 0, (long[]) this.data, this.count, jArr.length);
        this.count = length;
    }

    /**
     * Count is the index of the top element, and -1 means empty. Push raises it before storing.
     */
    public final double dequeue() {
        int i = this.count;
        if (i == -1) throw new EmptyStackException();
        double[] dArr = (double[]) this.data;
        this.count = i - 1;
        return dArr[i];
    }

    public final long getLong(int i) {
        // The check uses count, not array length. Slots past count are not valid entries.
        if (i < 0 || i >= this.count) throw new IndexOutOfBoundsException("Invalid index " + i + ", size is " + this.count);
        return ((long[]) this.data)[i];
    }

    public final boolean hasNext() {
        // Count is used as a cursor into the list.
        return this.count < ((ArrayList) this.data).size();
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        // Type 6 drops failures without logging. Every other type logs the message with tag
        // "Meta".
        switch (this.type) {
            case 6:
                break;
            default:
                Log.wtf("Meta", th.getMessage());
                break;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.type) {
            case 6:
                CallbackServer callbackServer = (CallbackServer) response.body();
                FalTaleActivity falTaleActivity = (FalTaleActivity) this.data;
                int i = 0;
                // A null body, a status other than "ok", and fild1 other than "1" all end in the
                // same toast.
                if (callbackServer != null && callbackServer.status.equals("ok")) {
                    if (callbackServer.fild1.equals("1")) {
                        falTaleActivity.intent = new Intent(falTaleActivity.activity, (Class<?>) FormActivity.class);
                        // In type 6, count holds the index sent to FormActivity as the "index"
                        // extra.
                        int index = this.count;
                        FalTaleActivity.applyTaleTitle(falTaleActivity, index);
                        falTaleActivity.intent.putExtra("index", index);
                        falTaleActivity.startActivity(falTaleActivity.intent);
                        return;
                    }
                    DialogUtil.showToast(i, falTaleActivity, "\u0644\u0637\u0641\u0627 \u062c\u0647\u062a \u0627\u0631\u062a\u0642\u0627 \u0628\u0631\u0646\u0627\u0645\u0647 \u062e\u0648\u062f \u0628\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u062a\u0645\u0627\u0633 \u0628\u06af\u06cc\u0631\u06cc\u062f");
                    return;
                }
                DialogUtil.showToast(0, falTaleActivity, "\u0644\u0637\u0641\u0627 \u062c\u0647\u062a \u0627\u0631\u062a\u0642\u0627 \u0628\u0631\u0646\u0627\u0645\u0647 \u062e\u0648\u062f \u0628\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u062a\u0645\u0627\u0633 \u0628\u06af\u06cc\u0631\u06cc\u062f");
                break;
            default:
                CallbackUpdate callbackUpdate = (CallbackUpdate) response.body();
                MainActivity mainActivity = (MainActivity) this.data;
                Typeface typefaceCreateFromAsset = Typeface.createFromAsset(mainActivity.getAssets(), "font/iran_sans_mobile.ttf");
                if (callbackUpdate == null) {
                    return;
                }
                // Here count is compared with the server's versionCode. The dialog appears only
                // when the server's number is higher.
                if (callbackUpdate.status.equals("ok") && callbackUpdate.versionCode > this.count) {
                    mainActivity.dialog = new Dialog(mainActivity, R.style.PauseDialog);
                    mainActivity.dialog.setContentView(R.layout.new_version);
                    mainActivity.dialog.setCancelable(true);
                    // The install URL is stored before the dialog is shown.
                    AppState.updateUrl = callbackUpdate.installUrl;
                    TextView textView = (TextView) mainActivity.dialog.findViewById(R.id.versionNum);
                    TextView textView2 = (TextView) mainActivity.dialog.findViewById(R.id.textChangeList);
                    textView.setTypeface(typefaceCreateFromAsset);
                    textView2.setTypeface(typefaceCreateFromAsset);
                    textView.setText("\u0646\u0633\u062e\u0647 \u06cc\u0627\u0641\u062a \u0634\u062f\u0647: V" + callbackUpdate.versionName);
                    textView2.setText("\u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u062c\u062f\u06cc\u062f\uff1a\n" + callbackUpdate.changelog);
                    Button button = (Button) mainActivity.dialog.findViewById(R.id.updateBtn);
                    Button button2 = (Button) mainActivity.dialog.findViewById(R.id.cancelBtn);
                    button2.setTypeface(typefaceCreateFromAsset);
                    button.setTypeface(typefaceCreateFromAsset);
                    button2.setOnClickListener(new UpdateClickListener(this, 1));
                    button.setOnClickListener(new UpdateClickListener(this, 0));
                    mainActivity.dialog.show();
                    return;
                }
                // The flag is committed before the app's activities are finished.
                if (callbackUpdate.status.equals("fraud")) {
                    AppSettings settings = AppSettings.getInstance(mainActivity);
                    settings.beginEdit();
                    ((SharedPreferences.Editor) settings.payload).putBoolean("is_fraud", true);
                    settings.commitEdit();
                    DialogUtil.showToast(1, MainApplication.instance, "\u0648\u062c\u0648\u062f \u062e\u0637\u0627 \u0627\u0645\u0646\u06cc\u062a\u06cc. \u0644\u0637\u0641\u0627 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u06a9\u0646\u06cc\u062f");
                    mainActivity.finishAffinity();
                }
                break;
        }
    }

    public final void push(double d) {
        int i = this.count + 1;
        double[] dArr = (double[]) this.data;
        if (i == dArr.length) {
            double[] dArr2 = new double[((int) (dArr.length * 1.2d)) + 1];
            System.arraycopy(dArr, 0, dArr2, 0, dArr.length);
            this.data = dArr2;
        }
        ((double[]) this.data)[++this.count] = d;
    }

    // The highest set bit of the first byte tells how many more bytes follow
    public long readVarLong(InputSource input) {
        ParsableByteArray buffer = (ParsableByteArray) this.data;
        byte[] bArr = buffer.data;
        input.readFully(bArr, 0, 1, false);
        // A zero first byte has no marker bit and returns Long.MIN_VALUE without reading further.
        int i = buffer.data[0] & 255;
        if (i == 0) return Long.MIN_VALUE;
        int i2 = 128;
        int i3 = 0;
        while ((i & i2) == 0) {
            i2 >>= 1;
            i3++;
        }
        // Example: bytes 0x41 0x02. The marker 0x40 means one more byte, and 0x01 then 0x02 give
        // 258.
        long i4 = i & (~i2);
        input.readFully(buffer.data, 1, i3, false);
        for (int i5 = 0; i5 < i3; i5++) {
            i4 = (buffer.data[i5 + 1] & 255) + (i4 << 8);
        }
        // Count adds up the bytes consumed across all calls.
        this.count = (i3 + 1) + this.count;
        return i4;
    }
}
