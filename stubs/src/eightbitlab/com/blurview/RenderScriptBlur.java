// Stand-in for BlurView's RenderScriptBlur (com.github.Dimezis:BlurView, not served here): the blur algorithm an
// activity hands to BlurView.setupWith. The stand-in view draws no blur, so the algorithm only keeps its context.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {
    private final Context context;

    public RenderScriptBlur(Context context) {
        this.context = context;
    }
}
