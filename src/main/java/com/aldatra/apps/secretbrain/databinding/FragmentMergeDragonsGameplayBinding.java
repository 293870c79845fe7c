/*
 * Declares typed view references for the merge dragons gameplay layout: score panels, booster
 * views, tile confirm and cancel buttons, hint and replay images, an ad container, the game view
 * and the included toolbar binding. The constructor only stores the views a subclass passes in, in
 * a fixed parameter order. The static bind methods attach a binding to a view already inflated
 * from fragment_merge_dragons_gameplay. The view model field is bindable, but this class reads no
 * property from it.
 */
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

public abstract class FragmentMergeDragonsGameplayBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout actionsZone;

    /**
     * Declared as a FrameLayout, so callers can add child views to it through this field.
     */
    @NonNull
    public final FrameLayout adView;

    @NonNull
    public final TextView bestScore;

    @NonNull
    public final ConstraintLayout bestScoreContainer;

    @NonNull
    public final TextView bestScoreLabel;

    @NonNull
    public final ImageView bestScoreLogo;

    @NonNull
    public final ConstraintLayout boosterZone;

    @NonNull
    public final ConstraintLayout boosters;

    /**
     * Both booster controls are BoosterView instances, so booster-specific calls can be made on
     * them without a cast.
     */
    @NonNull
    public final BoosterView btnBoosterBack;

    @NonNull
    public final BoosterView btnBoosterClean;

    /**
     * Typed as MaterialButton rather than Button, so material button properties are reachable
     * without a cast.
     */
    @NonNull
    public final MaterialButton btnCancelTile;

    @NonNull
    public final MaterialButton btnConfirmTile;

    @NonNull
    public final ImageView btnHint;

    @NonNull
    public final ImageView btnReplay;

    @NonNull
    public final ConstraintLayout overlayLayout;

    @NonNull
    public final ConstraintLayout currentScoreContainer;

    @NonNull
    public final CardView gameField;

    @NonNull
    public final MainView game;

    @NonNull
    public final TextView score;

    @NonNull
    public final TextView scoreLabel;

    @NonNull
    public final ImageView scoreLogo;

    @NonNull
    public final ConstraintLayout scores;

    /**
     * The binding of the included toolbar layout rather than a view; callers reach its views and
     * variables through it.
     */
    @NonNull
    public final LayoutToolbarBinding toolbar;

    @NonNull
    public final ConstraintLayout topPanel;

    @Bindable
    protected MergeDragonsGamePlayViewModel mViewModel;

    /**
     * The parameter order must match the order in which the subclass casts its binding slots, or a
     * view lands in the wrong field or the cast fails. _localFieldCount is passed to
     * ViewDataBinding to size its table of observed fields.
     */
    @SuppressWarnings("deprecation")
    protected FragmentMergeDragonsGameplayBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        ConstraintLayout actionsZone,
        FrameLayout adView,
        TextView bestScore,
        ConstraintLayout bestScoreContainer,
        TextView bestScoreLabel,
        ImageView bestScoreLogo,
        ConstraintLayout boosterZone,
        ConstraintLayout boosters,
        BoosterView btnBoosterBack,
        BoosterView btnBoosterClean,
        MaterialButton btnCancelTile,
        MaterialButton btnConfirmTile,
        ImageView btnHint,
        ImageView btnReplay,
        ConstraintLayout overlayLayout,
        ConstraintLayout currentScoreContainer,
        CardView gameField,
        MainView game,
        TextView score,
        TextView scoreLabel,
        ImageView scoreLogo,
        ConstraintLayout scores,
        LayoutToolbarBinding toolbar,
        ConstraintLayout topPanel

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionsZone = actionsZone;
        this.adView = adView;
        this.bestScore = bestScore;
        this.bestScoreContainer = bestScoreContainer;
        this.bestScoreLabel = bestScoreLabel;
        this.bestScoreLogo = bestScoreLogo;
        this.boosterZone = boosterZone;
        this.boosters = boosters;
        this.btnBoosterBack = btnBoosterBack;
        this.btnBoosterClean = btnBoosterClean;
        this.btnCancelTile = btnCancelTile;
        this.btnConfirmTile = btnConfirmTile;
        this.btnHint = btnHint;
        this.btnReplay = btnReplay;
        this.overlayLayout = overlayLayout;
        this.currentScoreContainer = currentScoreContainer;
        this.gameField = gameField;
        this.game = game;
        this.score = score;
        this.scoreLabel = scoreLabel;
        this.scoreLogo = scoreLogo;
        this.scores = scores;
        this.toolbar = toolbar;
        this.topPanel = topPanel;
    }

    @NonNull
    public static FragmentMergeDragonsGameplayBinding bind(@NonNull View view) {
        // Passes the default component from DataBindingUtil, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMergeDragonsGameplayBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of binding with the fragment_merge_dragons_gameplay layout id; the cast
        // holds only when that id maps to this binding type.
        return (FragmentMergeDragonsGameplayBinding)bind(component, view, R.layout.fragment_merge_dragons_gameplay);
    }
}
