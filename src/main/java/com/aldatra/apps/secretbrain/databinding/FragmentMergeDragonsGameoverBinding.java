/*
 * Declares typed view references for the merge dragons game over layout and the view model they
 * are bound to, and leaves the binding logic to FragmentMergeDragonsGameoverBindingImpl. The
 * static bind methods attach a binding to a view already inflated from
 * fragment_merge_dragons_gameover. The constructor only stores the views the subclass passes in,
 * in a fixed parameter order.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatra.apps.secretbrain.ui.mergedragons.gameover.MergeDragonsGameOverViewModel;
import com.aldatra.merge.dragons.magic.R;

public abstract class FragmentMergeDragonsGameoverBinding extends ViewDataBinding {

    @NonNull
    public final TextView bestScore;

    @NonNull
    public final ConstraintLayout bestScoreContainer;

    @NonNull
    public final TextView bestScoreLabel;

    @NonNull
    public final ImageView bestScoreLogo;

    @NonNull
    public final Button homeButton;

    @NonNull
    public final Button restartButton;

    @NonNull
    public final ConstraintLayout currentScoreContainer;

    @NonNull
    public final CardView dragonCard;

    @NonNull
    public final ImageView dragonIcon;

    @NonNull
    public final TextView score;

    @NonNull
    public final TextView scoreLabel;

    @NonNull
    public final ImageView scoreLogo;

    @NonNull
    public final Button shareButton;

    /**
     * The binding of the included toolbar layout, not a view; the subclass forwards the title,
     * handler, lifecycle owner and rebinds to it.
     */
    @NonNull
    public final LayoutToolbarBinding toolbar;

    @NonNull
    public final ConstraintLayout rootLayout;

    @Bindable
    protected MergeDragonsGameOverViewModel mViewModel;

    /**
     * The parameter order must match the argument order in
     * FragmentMergeDragonsGameoverBindingImpl, which casts each argument from a numbered binding
     * slot. _localFieldCount sizes the base class's table of observed fields.
     */
    @SuppressWarnings("deprecation")
    protected FragmentMergeDragonsGameoverBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        TextView bestScore,
        ConstraintLayout bestScoreContainer,
        TextView bestScoreLabel,
        ImageView bestScoreLogo,
        Button homeButton,
        Button restartButton,
        ConstraintLayout currentScoreContainer,
        CardView dragonCard,
        ImageView dragonIcon,
        TextView score,
        TextView scoreLabel,
        ImageView scoreLogo,
        Button shareButton,
        LayoutToolbarBinding toolbar,
        ConstraintLayout rootLayout

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bestScore = bestScore;
        this.bestScoreContainer = bestScoreContainer;
        this.bestScoreLabel = bestScoreLabel;
        this.bestScoreLogo = bestScoreLogo;
        this.homeButton = homeButton;
        this.restartButton = restartButton;
        this.currentScoreContainer = currentScoreContainer;
        this.dragonCard = dragonCard;
        this.dragonIcon = dragonIcon;
        this.score = score;
        this.scoreLabel = scoreLabel;
        this.scoreLogo = scoreLogo;
        this.shareButton = shareButton;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
    }

    @Nullable
    public MergeDragonsGameOverViewModel getViewModel() {
        // Null until setViewModel runs, or after setViewModel is given null.
        return mViewModel;
    }

    @NonNull
    public static FragmentMergeDragonsGameoverBinding bind(@NonNull View view) {
        // Passes the default component from DataBindingUtil, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMergeDragonsGameoverBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds using the fragment_merge_dragons_gameover layout id and casts the result. The cast
        // holds only when that id yields this binding type.
        return (FragmentMergeDragonsGameoverBinding)bind(component, view, R.layout.fragment_merge_dragons_gameover);
    }
}
