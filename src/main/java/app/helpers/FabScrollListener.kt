/*
 * Hides a floating action button while its RecyclerView scrolls and shows it again when scrolling
 * stops; Utils2.hideFabOnScroll attaches it.
 */
package app.helpers

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

class FabScrollListener(
    private val floatingActionButton: FloatingActionButton
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The && binds tighter than ||, so any downward move hides the button, an upward move
        // hides it only while it is shown, and dy 0 does nothing.
        if (dy > 0 || dy < 0 && floatingActionButton.isShown)
            floatingActionButton.hide()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            floatingActionButton.show()
        }
    }
}
