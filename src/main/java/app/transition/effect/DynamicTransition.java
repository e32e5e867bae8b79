/*
 * Builds a transition whose first phase pairs the incoming frame, shifted 60 pixels on a random
 * axis and sign, with the outgoing frame wrapped in a SlideLayer, both lasting the in duration. A
 * PaintLayer of the incoming frame then runs for the out duration. The slide direction is not
 * random: each call on the same instance takes the next of four directions from counter and
 * advances it.
 */
package app.transition.effect;

import android.util.Log;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import app.draw.layer.LayerGroup;
import app.draw.layer.PaintLayer;
import app.draw.layer.SlideLayer;
import app.render.FrameProvider;

import image.drawable.DrawableBase;
import image.drawable.GroupDrawable;
import image.drawable.group.AllGroup;
import image.drawable.group.SequentialGroup;

public class DynamicTransition extends Transition {

    /**
     * Single-slot array holding the index of the next slide direction, 0 to 3; it belongs to the
     * instance, so a fresh DynamicTransition starts at Left.
     */
    public int[] counter ={0};
    @Override
    public DrawableBase createEffect(FrameProvider from, FrameProvider to) {
        GroupDrawable mainGroup = new SequentialGroup();
        GroupDrawable seqGroup = new AllGroup();

        LayerGroup toLyr = new LayerGroup((to));
        // axis 0 puts the 60-pixel offset on sx and axis 1 puts it on sy; with the sign flip
        // below, the offset is one of (60,0), (-60,0), (0,60) or (0,-60).
        int axis = (int)(Math.random() * 2);
        int sx = axis == 0 ? 60 : 0;
        int sy = axis == 0 ? 0 : 60;
        if (((int)(Math.random() * 2)) == 0) {
            if (sx > 0) sx = -sx;
            if (sy > 0) sy = -sy;
        }
        toLyr.setPixelTranslation(sx, sy, 0, 0);

        toLyr.setDuration(getInDuration());
        seqGroup.addChild(toLyr);

        SlideLayer olyr = new SlideLayer(from);
        // cycles through the four slide directions on each call
        int which = counter[0];
        if (which < 3)
        {
            Log.e("Transition_Dynamic","which<4 = "+which);
            counter[0] = which+1;
            Log.e("Transition_Dynamic","whicharr = "+counter[0]);
        }
        else
        {
            Log.e("Transition_Dynamic","which not <4 = "+which);
            counter[0] = 0;
            Log.e("Transition_Dynamic","whicharray[0]set zero = "+counter[0]);
        }
        Log.e("Transition_Dynamic","final which = "+which);
        switch (which){
            case 0: {
                olyr.setDirection(SlideLayer.Direction.Left);
                Log.e("Transition_Dynamic","Left");
                break;
            }
            case 1: {
                olyr.setDirection(SlideLayer.Direction.Top);
                Log.e("Transition_Dynamic","Top");
                break;
            }
            case 2: {
                olyr.setDirection(SlideLayer.Direction.CenterToLeft);
                Log.e("Transition_Dynamic","CenterToLeft");
                break;
            }
            case 3: {
                olyr.setDirection(SlideLayer.Direction.CenterToTop);
                Log.e("Transition_Dynamic","CenterToTop");
                break;
            }
        }
        olyr.setOffset(1, 0);
        olyr.setDuration(getInDuration());

        seqGroup.addChild(olyr);

        mainGroup.addChild(seqGroup);

        DrawableBase holdLyr = new PaintLayer(to);
        holdLyr.setDuration(getOutDuration());
        mainGroup.addChild(holdLyr);

        return mainGroup;
    }

    @Override
    public int getNameRes() {
        return R.string.photo_edit_video_transition_dynamic;
    }

    @Override
    public int getIconRes() {
        return R.drawable.photo_edit_video_transition_dynamic;
    }
}
