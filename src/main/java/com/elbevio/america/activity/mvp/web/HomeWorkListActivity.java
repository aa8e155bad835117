package com.elbevio.america.activity.mvp.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elbevio.america.activity.mvp.web.helper.HomeWorkURL;

/**
 * The homework pages of a class (its tasks with their answers), shown in the web container.
 * type picks the page by class type, as IntentUtil numbers them: 1 online (the id is the online
 * course id), 2 double-teacher (the class id), 4 face-to-face (the class id).
 */
public class HomeWorkListActivity extends AppWebViewActivity {

    public static final int TYPE_ONLINE = 1;
    public static final int TYPE_DOUBLE_TEACHER = 2;
    public static final int TYPE_FACE = 4;

    public static void startWebView(Context context, String title, String id, int type) {
        Intent intent = new Intent(context, HomeWorkListActivity.class);
        intent.putExtra("url", homeWorkUrl(id, type));
        intent.putExtra("title", title);
        intent.putExtra(THEME_TYPE, ThemeType.blue);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static String homeWorkUrl(String id, int type) {
        switch (type) {
            case TYPE_ONLINE:
                return HomeWorkURL.URL_PAPER_ONLINE + id;
            case TYPE_FACE:
                return HomeWorkURL.URL_PAPER_FACE + id;
            case TYPE_DOUBLE_TEACHER:
            default:
                return HomeWorkURL.URL_PAPER_DT + id;
        }
    }
}
