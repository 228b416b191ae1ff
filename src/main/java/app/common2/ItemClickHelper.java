/*
 * Turns taps on RecyclerView rows into single-click and double-click callbacks that carry the
 * adapter position. setupItemClick builds a GestureDetector and registers a touch listener that
 * feeds it each intercepted event. The detector finds the row under the touch and calls the
 * listener. The listener field is read at tap time, so setListener may be called before or after
 * setup.
 */
package app.common2;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavalia.meeting.R;

public class ItemClickHelper {
    public final String tag= ItemClickHelper.class.getSimpleName();
    public OnItemClickListener listener;

    public void setupItemClick(Context context,RecyclerView recyclerView){

        // Because this listener handles double taps, the detector holds back onSingleTapConfirmed
        // until the double-tap window closes, so a double tap does not also fire onClick.
        final GestureDetector detector = new GestureDetector(context,new GestureDetector.SimpleOnGestureListener(){
            //连续点击处理
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(),e.getY());
                if(child != null ){
                    // The adapter position, not the layout index, is passed; it can be
                    // RecyclerView.NO_POSITION while the row is being removed.
                    int position = recyclerView.getChildAdapterPosition(child);

                    if(listener!=null)
                    {
                        listener.onDoubleClick(position);
                    }

                    return true;
                }
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(),e.getY());
                if(child != null ){
                    // A tap inside the row's cb_main view skips onClick. Its bounds are relative
                    // to its parent, so adding the row's x and y puts them in RecyclerView
                    // coordinates only when cb_main is a direct child of the row root.
                    View view = child.findViewById(R.id.cb_main);
                    if (view != null) {
                        float minX = view.getLeft() + child.getX();
                        float maxX = view.getRight() + child.getX();
                        float minY = view.getTop() + child.getY();
                        float maxY = view.getBottom() + child.getY();
                        if (e.getX() < maxX && e.getX() > minX && e.getY() > minY && e.getY() < maxY) {
                            return super.onSingleTapConfirmed(e);
                        }
                    }
                    int position = recyclerView.getChildAdapterPosition(child);

                    if(listener!=null)
                    {
                        listener.onClick(position);
                    }

                    return true;
                }
                return super.onSingleTapConfirmed(e);
            }
        });


        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Returning true intercepts the stream, so the RecyclerView takes the gesture away
                // from the row's own views; false lets the event go on to them.
                if(detector.onTouchEvent(e)){
                    return true;
                }
                return false;
            }
        });

    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onClick(int position);

        void onDoubleClick(int position);

    }
}
