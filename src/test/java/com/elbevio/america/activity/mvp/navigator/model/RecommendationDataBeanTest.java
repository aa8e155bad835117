package com.elbevio.america.activity.mvp.navigator.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The feed card rules: which layout a card of the server gets (item type) and what its tap does
 * (jump type), by msg_type and, for columns ("2"), the column type and whether it has a video.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendationDataBeanTest {

    @Test
    public void layoutsAndJumpsByCardKind() {
        // {msg_type, special_column_type, preview_video, item type, jump type}
        Object[][] cases = {
                {"1", "", "", RecommendationDataBean.LECTURE_TYPE, RecommendationDataBean.JUMP_LECTURE_TYPE},
                {"3", "", "", RecommendationDataBean.HEADLINE_TYPE, RecommendationDataBean.JUMP_HEADLINE_TYPE},
                {"4", "", "", RecommendationDataBean.RADIO_TYPE, RecommendationDataBean.JUMP_RADIO_TYPE},
                {"5", "", "", RecommendationDataBean.RADIOS_TYPE, RecommendationDataBean.JUMP_RADIOS_TYPE},
                {"6", "", "", RecommendationDataBean.WEIKE_TYPE, RecommendationDataBean.JUMP_WEIKE_TYPE},
                {"7", "", "", RecommendationDataBean.CLASS_TYPE, RecommendationDataBean.JUMP_CLASS_TYPE},
                {"0", "", "", RecommendationDataBean.REFRESH_TYPE, RecommendationDataBean.JUMP_REFRESH_TYPE},
                {"2", "1", "", RecommendationDataBean.CAREFULLY_TYPE, RecommendationDataBean.JUMP_CAREFULLY_TYPE},
                {"2", "2", "https://media.example/v.mp4", RecommendationDataBean.VIDEO_TYPE, RecommendationDataBean.JUMP_VIDEO_TYPE},
                // A video column without its video is shown as a picture but still opens as a video page.
                {"2", "2", "", RecommendationDataBean.CAREFULLY_TYPE, RecommendationDataBean.JUMP_VIDEO_TYPE},
                {"2", "3", "", RecommendationDataBean.RADIO_TYPE, RecommendationDataBean.JUMP_RADIO_TYPE},
                {"2", "4", "", RecommendationDataBean.RADIOS_TYPE, RecommendationDataBean.JUMP_RADIOS_TYPE},
                {"2", "9", "", RecommendationDataBean.DEFAULT_TYPE, -1},
                {"8", "", "", RecommendationDataBean.DEFAULT_TYPE, -1},
        };
        Gson gson = new Gson();
        for (Object[] c : cases) {
            String json = "{\"msg_type\":\"" + c[0] + "\",\"msg_data\":{\"special_column_type\":\"" + c[1]
                    + "\",\"preview_video\":\"" + c[2] + "\"}}";
            RecommendationDataBean card = gson.fromJson(json, RecommendationDataBean.class);
            assertEquals(json, c[3], card.getItemType());
            assertEquals(json, c[4], card.getJumpType());
        }
    }

    @Test
    public void aCardWithoutDataIsAnUnknownColumn() {
        RecommendationDataBean card = new Gson().fromJson("{\"msg_type\":\"2\"}", RecommendationDataBean.class);
        assertEquals(RecommendationDataBean.DEFAULT_TYPE, card.getItemType());
        assertEquals(-1, card.getJumpType());
    }
}
