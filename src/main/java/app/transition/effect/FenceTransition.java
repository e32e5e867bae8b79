/*
 * Builds a fence transition. The incoming frame, given a 60-pixel translation on a random axis and
 * sign, goes with the outgoing frame into a FenceGroup built with 6, factors 1 to 0 and one of
 * four random sides, lasting the in duration. A PaintLayer of the incoming frame follows for the
 * out duration.
 */
package app.transition.effect;

import android.util.Log;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import app.draw.layer.FenceLayer;
import app.draw.layer.LayerGroup;
import app.draw.layer.PaintLayer;
import app.render.FrameProvider;

import image.drawable.DrawableBase;
import image.drawable.GroupDrawable;
import image.drawable.group.FenceGroup;
import image.drawable.group.SequentialGroup;

public class FenceTransition extends Transition {

    public int[] state = {0};
    /**
     * Set on every call: 1 when the random axis put the offset on sx, 0 when it put it on sy, so
     * it reflects the latest call.
     */
    public int direction = 0;
    @Override
    public DrawableBase createEffect(FrameProvider from, FrameProvider to) {
        GroupDrawable mainGroup;
        Log.e("Transition_Fence","mo3597a() photo_edit_video_transition_fence effect");

        mainGroup = new SequentialGroup();

        LayerGroup toLyr = new LayerGroup((to));
        // Axis 0 yields sx = 60 and sy = 0; axis 1 yields sx = 0 and sy = 60. The later coin flip
        // may negate whichever one is nonzero.
        int axis = (int)(Math.random() * 2);
        int sx = axis == 0 ? 60 : 0;
        int sy = axis == 0 ? 0 : 60;
        if (axis == 0){
            direction = 1;
            Log.e("Transition_Fence","first if i = 60; i2=0");
        }
        else {
            direction = 0;
            Log.e("Transition_Fence","first else i =0; i2=60 i2 = "+sy);
        }

        if (((int)(Math.random() * 2)) == 0) {
            Log.e("Transition_Fence","second if ");
            if (sx > 0) {
                sx = -sx;
                Log.e("Transition_Fence","i>0  so i= -i = "+sx);
            }
            if (sy > 0){
                sy = -sy;
                Log.e("Transition_Fence","i2>0  so i2= -i2 = "+sy);
            }
        }
        toLyr.setPixelTranslation(sx, sy, 0, 0);

        FenceGroup seqGroup = new FenceGroup(toLyr, from, 6);
        seqGroup.setFactors(1.0f, 0.0f);
        seqGroup.setDuration(getInDuration());

        // choice is uniform over 0 to 3 and each value maps to one side, so a direction is always
        // set.
        int choice = (int)(Math.random() * 4);
        if (choice == 0){
            seqGroup.setDirection(FenceLayer.Side.ToLeft);
        }else if (choice == 1){
            seqGroup.setDirection(FenceLayer.Side.ToTop);
        }else if (choice == 2){
            seqGroup.setDirection(FenceLayer.Side.ToRight);
        }else if (choice == 3){
            seqGroup.setDirection(FenceLayer.Side.ToBottom);
        }

        mainGroup.addChild(seqGroup);

        DrawableBase olyr = new PaintLayer(to);
        olyr.setDuration(getOutDuration());
        mainGroup.addChild(olyr);

        return mainGroup;
    }

    @Override
    public int getNameRes() {
        return R.string.photo_edit_video_transition_fence;
    }

    @Override
    public int getIconRes() {
        return R.drawable.photo_edit_video_transition_fence;
    }
}
