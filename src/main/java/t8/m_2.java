/*
 * Single-constant enum implementing n_2, where a() returns a fixed integer and c() a fixed
 * story-sharing action string.
 */
package t8;

import g8.n_2;

public enum m_2 implements n_2 {
    SHARE_STORY_ASSET;

    private m_2() {
    }

    @Override
    public final int a() {
        return 20170417;
    }

    @Override
    public final String c() {
        return "com.facebook.platform.action.request.SHARE_STORY";
    }
}
