/*
 * Shows the merge dragons hint dialog in one of two layouts, chosen by a remote config flag.
 * onCreateView inflates the layout, and viewBinding supplies the binding that matches it. Each of
 * these asks ConfigRepository on its own. The close action is handled by viewModel.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.apps.secretbrain.base.dialogs.BaseDialogFragment
import com.aldatra.apps.secretbrain.data.remoteconfig.ConfigRepository
import com.aldatra.apps.secretbrain.databinding.DialogMergeDragonsHintBinding
import com.aldatra.apps.secretbrain.databinding.DialogMergeDragonsHintTutorialBinding
import com.aldatra.merge.dragons.magic.R

class MergeDragonsHintDialogFragment : BaseDialogFragment() {

    // The tutorial layout is used when the remote config enables it
    private val viewBindingLazy = lazy {
        // The binding is chosen once, on first access, and then cached by lazy, so it stays fixed
        // for the life of this fragment even if the flag changes later.
        if (ConfigRepository.getInstance().isMergeDragonsHintDialogWithTutorial()) viewBindingNew else viewBindingOld
    }

    private val viewBindingOld: ViewBinding by viewBinding(DialogMergeDragonsHintBinding::bind)
    private val viewBindingNew: ViewBinding by viewBinding(DialogMergeDragonsHintTutorialBinding::bind)
    override val viewModel: MergeDragonsHintViewModel by viewModels()

    override val viewBinding: ViewBinding
        get() = viewBindingLazy.value


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout chosen here must match the binding chosen in viewBindingLazy, because each
        // bind function expects the views of its own layout.
        return inflater.inflate(
            if (ConfigRepository.getInstance().isMergeDragonsHintDialogWithTutorial()) {
                R.layout.dialog_merge_dragons_hint_tutorial
            } else {
                R.layout.dialog_merge_dragons_hint
            }, container
        )
    }
}
