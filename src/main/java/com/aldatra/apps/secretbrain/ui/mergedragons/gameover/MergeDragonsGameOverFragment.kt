/*
 * Shows the end-of-game screen for the merge dragons game, taking the score, the largest tile
 * value and the win flag from the navigation arguments. The score, toolbar title and dragon icon
 * are filled once in onViewCreated, while the best score and share requests arrive later through
 * LiveData observers tied to the view lifecycle. The view model is created by a factory from the
 * application, the largest tile and a new ImageShareManager.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.gameover

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.apps.secretbrain.base.fragments.BaseFragment
import com.aldatra.apps.secretbrain.databinding.FragmentMergeDragonsGameoverBinding
import com.aldatra.merge.dragons.magic.R
import com.aldatra.utils.extensions.shareImage
import com.aldatra.utils.sharing.ImageShareManager
import com.dralelia.dragons.util.DragonsMapping

class MergeDragonsGameOverFragment : BaseFragment(R.layout.fragment_merge_dragons_gameover) {


    override val viewBinding: FragmentMergeDragonsGameoverBinding by viewBinding(FragmentMergeDragonsGameoverBinding::bind)

    /**
     * The initializer runs only when the view model is first created, and it reads args then, so
     * the fragment's arguments must already be set.
     */
    override val viewModel: MergeDragonsGameOverViewModel by viewModels {
        viewModelFactory {
            initializer {
                // The application context is cast to Application and serves both as the view
                // model's application and as the share manager's context.
                with(requireContext().applicationContext as Application) {
                    MergeDragonsGameOverViewModel(
                        this,
                        args.biggestTile,
                        ImageShareManager(this)
                    )
                }
            }
        }
    }

    private val args : MergeDragonsGameOverFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding

        // The raw Long is shown without formatting, so a score of 1234 appears as "1234".
        binding.score.text = args.score.toString()

        // Any result that is not a win, including a game that simply ran out of moves, gets the
        // lose title.
        val titleRes = if (args.isWin) {
            R.string.merge_dragons_gameover_title_win
        } else {
            R.string.merge_dragons_gameover_title_lose
        }
        // The binding's first pass sets the win title; it runs now so the title chosen here stays.
        binding.executePendingBindings()
        binding.toolbar.setTitle(getString(titleRes))

        // The largest tile value is mapped to a drawable resource id for the icon.
        binding.dragonIcon.setImageResource(DragonsMapping.getByValue(args.biggestTile))

        // If the binding's viewModel variable is still null here, no best-score observer is
        // attached and bestScore keeps its layout text.
        binding.viewModel?.highScore?.observe(viewLifecycleOwner) {
            binding.bestScore.text = it.toString()
        }

        viewModel.commands.observe(viewLifecycleOwner) {
            // A null result and any command other than StartShareFlow fall through to the empty
            // else branch.
            when(val command = it?.getContentIfNotHandled()) {
                is MergeDragonsGameOverViewModel.ViewCommand.StartShareFlow -> {
                    requireContext().shareImage(command.sharingUri, command.text)
                }
                else -> {}
            }
        }
    }
}
