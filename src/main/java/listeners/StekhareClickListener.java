package listeners;

import android.content.Intent;
import android.view.View;

import common.DialogUtil;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.dini.StekhareActivity;
import ir.galvolia.meta.activity.faltale.AnswerActivity;

import java.util.Random;

/**
 * The istikhara screen's controls: index 0 is the back image, 1 the send button. Send takes one
 * answer at random into StekhareActivity.stekhareTitle and opens AnswerActivity part 4, which
 * shows it. Where the question field is shown (part 2), an empty question only warns.
 */
public final class StekhareClickListener implements View.OnClickListener {
    private static final Random RANDOM = new Random();

    public final StekhareActivity activity;
    public final int index;

    public StekhareClickListener(StekhareActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            activity.finish();
            return;
        }
        if (activity.part != 1 && activity.questionEdit.getText().toString().trim().isEmpty()) {
            DialogUtil.showMessage(1, activity, activity.getString(R.string.stekhare_empty));
            return;
        }
        String[] answers = activity.getResources().getStringArray(R.array.stekhare_answers);
        StekhareActivity.stekhareTitle = answers[RANDOM.nextInt(answers.length)];
        Intent intent = new Intent(activity, AnswerActivity.class);
        intent.putExtra("part", 4);
        activity.startActivity(intent);
    }
}
