package com.aldatra.core.view.tooltip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

public class TooltipViewer {

  private static void positionAndAttach(
      ViewGroup viewGroup,
      final TextView tooltip,
      final View anchor,
      final Boolean aboveAnchor,
      final Boolean horizontalAnchorAligned) {
    // measure(0, 0) passes UNSPECIFIED in both axes, giving the wrap-content size before the
    // tooltip is laid out, so getMeasuredWidth/Height are non-zero here.
    tooltip.measure(0, 0);
    // Global coordinates of the main view element
    final int[] anchorScreenLocation = new int[2];
    anchor.getLocationOnScreen(anchorScreenLocation);
    final int[] parentScreenLocation = new int[2];
    // Subtracting the parent's screen location turns screen coordinates into the parent's, which
    // setX and setY take.
    viewGroup.getLocationOnScreen(parentScreenLocation);

    // Boolean arguments are unboxed here and in the expressions below, so passing null throws
    // NullPointerException.
    if (aboveAnchor) {
      // place the tooltip in the appropriate location with respect to the anchor

      // Setting the X coordinate is easy, determining the effective width is harder
      // it's so tricky because getWidth() will return zero
      // if you call that method before the element is shown in the appropriate layout
      // (it seems that to get the real width, you need to call tooltip. measure())
      // anyway, subtracting view.getMeasuredWidth() / 2 from the X coordinate
      // will move the left side of the tooltip half its width to the left, thus it aligns
      // the center of the tooltip to its X coordinate.
      // anchorScreenLocation[0] + anchor.getWidth() / 2 will give the X coordinate of the center of the anchor

      float width = tooltip.getMeasuredWidth() / 2f;
      // Example: anchor x=100, anchor width 80, tooltip width 60, parent x=0 gives
      // 100 - 30 + 40 = 110, centering the tooltip on the anchor's center at 140; without alignment
      // it is 70, centered on the anchor's left edge.
      float xAtCenterOfAnchor =
          anchorScreenLocation[0]
              - width
              + (horizontalAnchorAligned ? anchor.getWidth() / 2f : 0)
              - parentScreenLocation[0];
      tooltip.setX(xAtCenterOfAnchor);
      // The tooltip bottom sits on the anchor's top; e.g. anchor y=500, tooltip height 50, parent
      // y=100 gives 350.
      tooltip.setY(anchorScreenLocation[1] - tooltip.getMeasuredHeight()
          - parentScreenLocation[1]);
    } else {

      // The tooltip bottom sits on the anchor top; e.g. anchor y=500, tooltip height 50, parent
      // y=100 gives 350.
      float width = tooltip.getMeasuredWidth() / 2f;
      float xAtCenterOfAnchor =
          anchorScreenLocation[0]
              - width
              + (horizontalAnchorAligned ? anchor.getWidth() / 2f : 0)
              - parentScreenLocation[0];
      tooltip.setX(xAtCenterOfAnchor);

      // words in the comment above about the too narrow size before displaying
      // the view in the appropriate layout are also true for the height.
      // you need to call measure
      //before trying to get the height
      tooltip.setY(anchorScreenLocation[1] - tooltip.getMeasuredHeight()
          - parentScreenLocation[1]);
    }
    // Attached only after positioning. Calling show again while the same TextView is still
    // attached makes addView throw, because a view can have only one parent.
    viewGroup.addView(tooltip);
  }

  /**
   * The caller owns textView and must pass the same instance to hide to remove it.
   */
  public static void show(
      ConstraintLayout constraintLayout,
      TextView textView,
      @StringRes int tooltipText,
      View anchorView,
      Boolean aboveAnchor,
      Boolean horizontalAnchorAligned) {
    showWithText(constraintLayout, textView, tooltipText, anchorView, aboveAnchor, horizontalAnchorAligned);
  }

  private static void showWithText(
      ViewGroup constraintLayout,
      TextView textView,
      @StringRes int tooltipText,
      View anchorView,
      Boolean aboveAnchor,
      Boolean horizontalAnchorAligned
  ) {
    textView.setText(tooltipText);
    positionAndAttach(constraintLayout, textView, anchorView, aboveAnchor, horizontalAnchorAligned);
  }

  public static void hide(ConstraintLayout constraintLayout, TextView textView) {
    removeFromParent(constraintLayout, textView);
  }

  private static void removeFromParent(
      ViewGroup constraintLayout,
      final TextView tooltip) {
    // The check makes hide a no-op when the tooltip is not a child here, e.g. when it is hidden
    // twice.
    if (constraintLayout.indexOfChild(tooltip) != -1) {
      constraintLayout.removeView(tooltip);
    }
  }

}
