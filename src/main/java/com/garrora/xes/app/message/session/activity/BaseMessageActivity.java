/*
 * Base screen for one chat session, shared by the P2P and team screens. Subclasses supply the
 * session type, the fragment and the title, and this class wires them together from the starting
 * intent. onCreate reads the session id first, then builds the toolbar and attaches the chat
 * fragment once. Back either returns to a screen named in the intent or behaves as usual.
 */
package com.garrora.xes.app.message.session.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garrora.xes.app.message.R;
import com.garrora.xes.app.message.model.ToolBarOptions;
import com.garrora.xes.app.message.session.SessionCustomization;
import com.garrora.xes.app.message.session.fragment.MessageFragment;

/**
 * Screen of one chat: a toolbar with the session's name and the chat fragment. Back returns to
 * the screen it was opened for (backToClass) when one was given.
 */
public abstract class BaseMessageActivity extends AppCompatActivity {

    /**
     * Intent extra keys; the subclasses' start methods write them, and onCreate and onBackPressed
     * read them.
     */
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_CUSTOMIZATION = "customization";
    public static final String EXTRA_ANCHOR = "anchor";
    public static final String EXTRA_RECENT = "recent";
    public static final String EXTRA_BACK_TO_CLASS = "backToClass";

    protected String sessionId;
    protected MessageFragment messageFragment;

    protected abstract SessionTypeEnum getSessionType();

    protected abstract MessageFragment newFragment();

    protected abstract String getSessionTitle();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_message_activity);
        // Read before getSessionTitle and newFragment run, because subclasses use sessionId inside
        // both.
        sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);

        ToolBarOptions options = new ToolBarOptions();
        options.titleString = getSessionTitle();
        Toolbar toolbar = findViewById(R.id.nim_toolbar);
        toolbar.setTitle(options.titleString);
        // The back arrow appears only when the toolbar options ask for navigation; it goes through
        // onBackPressed, so it honours backToClass as well.
        if (options.isNeedNavigate) {
            toolbar.setNavigationIcon(options.navigateId);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // After a recreation the fragment manager already holds the chat fragment, so a new one is
        // built and added only when none is found; adding it every time would stack two chat
        // fragments.
        messageFragment = (MessageFragment) getSupportFragmentManager().findFragmentById(R.id.nim_message_fragment_container);
        if (messageFragment == null) {
            messageFragment = newFragment();
            // Anchor and customization come straight from the intent and are null when the starter
            // left them out.
            messageFragment.setArguments(MessageFragment.arguments(sessionId, getSessionType(),
                    (IMMessage) getIntent().getSerializableExtra(EXTRA_ANCHOR),
                    (SessionCustomization) getIntent().getSerializableExtra(EXTRA_CUSTOMIZATION)));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.nim_message_fragment_container, messageFragment)
                    .commit();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBackPressed() {
        Class<? extends Activity> backTo = (Class<? extends Activity>) getIntent().getSerializableExtra(EXTRA_BACK_TO_CLASS);
        if (backTo != null) {
            Intent intent = new Intent(this, backTo);
            // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target to the front and
            // removes the screens above it, instead of opening a second copy; this screen then
            // finishes.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            return;
        }
        super.onBackPressed();
    }
}
