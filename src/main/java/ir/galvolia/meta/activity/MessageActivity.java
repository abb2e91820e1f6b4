/*
 * A message screen with an edit field, a send button and a list. The font scale is capped at 1.2
 * before the resources are built, and the send button's clicks go to SharedClickListener, which is
 * given this activity.
 */
package ir.galvolia.meta.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import app.ui.HostActivity;

import click.SharedClickListener;

import ir.galvolia.meta.R;

public class MessageActivity extends HostActivity {
    public EditText messageEditText;

    @Override
    public final void attachBaseContext(Context newBase) {
        Configuration overrideConfiguration = new Configuration(newBase.getResources().getConfiguration());
        // A system scale of 1.3 is applied as 1.2, while 1.0 passes through unchanged.
        if (overrideConfiguration.fontScale > 1.2f) overrideConfiguration.fontScale = 1.2f;
        super.attachBaseContext(newBase.createConfigurationContext(overrideConfiguration));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Kept as a field rather than a local, so code holding this activity, such as the click
        // listener, can read the typed text.
        messageEditText = findViewById(R.id.message_edit_text);
        ImageButton sendMessageButton = findViewById(R.id.send_message_button);
        ListView messagesListView = findViewById(R.id.messages_list_view);

        sendMessageButton.setOnClickListener(new SharedClickListener(8, this));

    }
}
