package com.aldatra.apps.secretbrain.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatra.apps.secretbrain.ui.mergedragons.MergeDragonsGamePlayViewModel;
import com.aldatra.core.view.booster.BoosterView;
import com.aldatra.merge.dragons.magic.R;
import com.google.android.material.button.MaterialButton;
import com.dralelia.dragons.game.MainView;

/**
 * Base binding for the merge-dragons gameplay layout; holds the views exposed to the fragment and
 * the view model variable.
 */
public abstract class FragmentMergeDragonsGameplayBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout gameFrame;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final TextView timerText;

    @NonNull
    public final ImageView pauseIcon;

    @NonNull
    public final ConstraintLayout boosterPanel;

    @NonNull
    public final ConstraintLayout bottomPanel;

    @NonNull
    public final BoosterView btnBoosterBack;

    @NonNull
    public final BoosterView btnBoosterClean;

    @NonNull
    public final MaterialButton btnCancelTile;

    @NonNull
    public final MaterialButton btnConfirmTile;

    @NonNull
    public final ImageView hintIcon;

    @NonNull
    public final ImageView undoIcon;

    @NonNull
    public final ConstraintLayout overlayLayout;

    @NonNull
    public final ConstraintLayout gameOverLayout;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final MainView game;

    @NonNull
    public final TextView bestScoreText;

    @NonNull
    public final TextView scoreValueText;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ConstraintLayout toolbarContainer;

    /**
     * Binding of the included toolbar layout rather than a view.
     */
    @NonNull
    public final LayoutToolbarBinding toolbar;

    @NonNull
    public final ConstraintLayout footerLayout;

    @Bindable
    protected MergeDragonsGamePlayViewModel mViewModel;

    @SuppressWarnings("deprecation")
    protected FragmentMergeDragonsGameplayBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        ConstraintLayout rootLayout,
        FrameLayout gameFrame,
        TextView countText,
        ConstraintLayout topBar,
        TextView timerText,
        ImageView pauseIcon,
        ConstraintLayout boosterPanel,
        ConstraintLayout bottomPanel,
        BoosterView btnBoosterBack,
        BoosterView btnBoosterClean,
        MaterialButton btnCancelTile,
        MaterialButton btnConfirmTile,
        ImageView hintIcon,
        ImageView undoIcon,
        ConstraintLayout overlayLayout,
        ConstraintLayout gameOverLayout,
        CardView cardView,
        MainView game,
        TextView bestScoreText,
        TextView scoreValueText,
        ImageView logoImage,
        ConstraintLayout toolbarContainer,
        LayoutToolbarBinding toolbar,
        ConstraintLayout footerLayout

    ) {
        // The local field count comes from the subclass and sizes the observer slots for its
        // bindable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.gameFrame = gameFrame;
        this.countText = countText;
        this.topBar = topBar;
        this.timerText = timerText;
        this.pauseIcon = pauseIcon;
        this.boosterPanel = boosterPanel;
        this.bottomPanel = bottomPanel;
        this.btnBoosterBack = btnBoosterBack;
        this.btnBoosterClean = btnBoosterClean;
        this.btnCancelTile = btnCancelTile;
        this.btnConfirmTile = btnConfirmTile;
        this.hintIcon = hintIcon;
        this.undoIcon = undoIcon;
        this.overlayLayout = overlayLayout;
        this.gameOverLayout = gameOverLayout;
        this.cardView = cardView;
        this.game = game;
        this.bestScoreText = bestScoreText;
        this.scoreValueText = scoreValueText;
        this.logoImage = logoImage;
        this.toolbarContainer = toolbarContainer;
        this.toolbar = toolbar;
        this.footerLayout = footerLayout;
    }

    @NonNull
    public static FragmentMergeDragonsGameplayBinding bind(@NonNull View view) {
        // Uses the default component from DataBindingUtil, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMergeDragonsGameplayBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides which generated binding class is built; the cast fails if the view
        // was inflated from another layout.
        return (FragmentMergeDragonsGameplayBinding)bind(component, view, R.layout.fragment_merge_dragons_gameplay);
    }
}
