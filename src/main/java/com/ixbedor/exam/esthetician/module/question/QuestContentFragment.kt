/*
 * Shows one exam question inside the exam flow. onShowContent builds three binders, for the
 * countdown, the texts and the thumbnail, from the view binding and the fragment arguments. It
 * hands them, with the question and mode, to bindQuestionContentOnView, then binds the answer
 * list. Callers must create the fragment through newInstance, since that sets the question, the
 * listener and the arguments that onShowContent reads back. The timer field links binding and
 * teardown: it takes the binder's timer after each bind and is cancelled in onDestroyView, while
 * onClickToContinue marks answered items, may reveal the explanation and scrolls down.
 */
package com.ixbedor.exam.esthetician.module.question

import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.weltarel.examiner.core.questions.AbsQuestContentFragment
import com.weltarel.examiner.listener.ExamActionListener
import com.weltarel.examiner.model.exam.Question
import com.weltarel.examiner.module.exam.ExamContentFragment
import com.ixbedor.exam.esthetician.GlideApp
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.core.getExamMode
import com.ixbedor.exam.esthetician.databinding.FragmentQuestContentBinding
import com.ixbedor.exam.esthetician.module.question.holder.QuestItemViewHolder

class QuestContentFragment : AbsQuestContentFragment<FragmentQuestContentBinding>() {

    override val examMode: ExamContentFragment.ExamMode
        get() = getExamMode()

    override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?): FragmentQuestContentBinding =
        FragmentQuestContentBinding.inflate(inflater, container, false)

    /**
     * Kept across binds so onDestroyView can cancel it; null until the first onShowContent.
     */
    private var timer: CountDownTimer? = null

    override fun onShowContent(content: Question) {
        binding?.apply {
            // The elvis only covers a missing arguments bundle; a time stored as null by
            // newInstance reads back from getLong as 0.
            val binderTimeView = BindTimedView(
                timeValue = timeValue,
                timer = timer,
                timeInMillis = arguments?.getLong(ARGS_QUESTION_TIMED) ?: 0,
                formatProgressValue = { min, sec -> getString(R.string.fmt__progress_time, min, sec) },
            )

            val binderTextViews = BindTextViews(
                questionNumber = questionNumber,
                questionPosition = arguments?.getInt(ARGS_QUESTION_POSITION) ?: 0,
                questionsSize = arguments?.getInt(ARGS_QUESTION_SIZE) ?: 0,
                formatQuestionValue = { curQuest, maxQuest ->
                    getString(
                        R.string.fmt__question_number,
                        curQuest,
                        maxQuest
                    )
                },
                questTitle = questTitle,
                questTitleWeb = questWebView,
                explanationContent = explanationContent,
                explanationTitle = explanationTitle
            )

            val binderVideoView = BindThumbnailView(
                imageProgress = imageProgress,
                image = image,
                loadImage = { val progress = this
                    GlideApp.with(image.context)
                        .load(thumbnail)
                        .centerCrop()
                        .transform(RoundedCorners(resources.getDimension(R.dimen.dp_12).toInt()))
                        .into(object : DrawableImageViewTarget(image) {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                super.onResourceReady(resource, transition)
                                // Hidden only in onResourceReady, and no failure callback is
                                // overridden, so after a failed load the indicator stays visible.
                                // progress is the loadImage lambda's receiver, captured before
                                // entering the anonymous target, where this would mean the target
                                // itself.
                                progress.visibility = View.GONE
                            }
                        })
                },
                sendAnalysisMedia = {
                    (parentFragment as? QuestParentFragment)?.sendAnalysisMedia()
                }
            )

            bindQuestionContentOnView(
                mode = examMode,
                question = content,
                actionListener = getActionListener(),
                binderTimeView,
                binderTextViews,
                binderVideoView
            )
            // Read back after binding so the field holds whatever timer the binder ended with,
            // which is the one onDestroyView cancels.
            timer = binderTimeView.timer

            listAnswer.also {
                bindListView(it, LinearLayoutManager(context))
            }
        }
    }

    override fun getViewHolder(group: ViewGroup, viewType: Int): QuestItemViewHolder {
        return QuestItemViewHolder(group)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The field is not cleared, so a later onShowContent passes this cancelled timer to the
        // next binder.
        timer?.cancel()
    }

    override fun onClickToContinue(): Boolean {
        // Both filters run before any item is updated, so they reflect the state at the moment of
        // the click.
        val selectedItems = adapterData.filter { it.isSelected }
        val correctedItems = adapterData.filter { it.isCorrected }

        setQuestionUserAnswered()

        // Single choice marks the user's pick and the correct item as answered. With a wrong pick
        // both items are updated; with a right pick the same item is updated twice. first() throws
        // if nothing is selected or no item is marked correct.
        if (!isQuestionMultiple()) {
            selectedItems.first().wasAnswered = true
            updateAnswer(selectedItems.first())

            correctedItems.first().wasAnswered = true
            updateAnswer(correctedItems.first())
        } else {
            selectedItems.forEach { item ->
                item.wasAnswered = true
                updateAnswer(item)
            }
        }

        // The explanation group is shown only in FullSupport mode and only when there is
        // explanation text.
        if (!explanation.isNullOrEmpty() && examMode == ExamMode.FullSupport) {
            binding?.groupExplanation?.visibility = View.VISIBLE
        }

        binding?.root?.apply {
            // post defers the scroll until after pending layout, so it reaches the bottom
            // including the group just made visible.
            post { fullScroll(View.FOCUS_DOWN) }
        }

        return true
    }

    override val navigationID: Int
        get() = R.id.navigation

    companion object {
        private const val ARGS_QUESTION_SIZE = "QuestFragment_args__question_size"
        private const val ARGS_QUESTION_TIMED = "QuestFragment_args__question_timed"
        private const val ARGS_QUESTION_POSITION = "QuestFragment_args__question_position"

        /**
         * time defaults to null, is stored as such, and onShowContent reads it back as 0.
         */
        fun newInstance(
            data: Question,
            position:Int,
            questionSize: Int,
            listener: ExamActionListener,
            time: Long? = null
        ): QuestContentFragment {
            return QuestContentFragment().apply {
                setQuestion(data)
                setActionListener(listener)
                arguments = bundleOf(
                    ARGS_QUESTION_SIZE to questionSize,
                    ARGS_QUESTION_TIMED to time,
                    ARGS_QUESTION_POSITION to position
                )
            }
        }
    }
}
