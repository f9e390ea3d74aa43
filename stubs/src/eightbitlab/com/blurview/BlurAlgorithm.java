// Stand-in for BlurView (com.github.Dimezis:BlurView, not served here): the type of the algorithm handed to BlurView.setupWith; the stand-in view draws no blur, so it calls nothing on it.
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
