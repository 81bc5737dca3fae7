/*
 * Base fragment that shows one exam question: its title as text or HTML, an optional image, an
 * optional explanation, a countdown and a list of answers the user can select. The question comes
 * from setQuestion or, if none was set, from the fragment arguments when the view is created.
 * Subclasses then get onShowContent or onShowContentError. Subclasses supply the answer view
 * holders and call bindListView and bindQuestionContentOnView to fill their own views. Answer
 * clicks go through onRecyclerItemClick, which toggles the selection, diffs it against the
 * previous list and reports it to the ExamActionListener.
 */
package com.weltarel.examiner.module.exam

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.weltarel.examiner.listener.ExamActionListener
import com.weltarel.examiner.listener.OnExamButtonListener
import com.weltarel.examiner.model.exam.Question
import com.weltarel.examiner.module.exam.list.ExamRecyclerAdapter
import com.weltarel.examiner.module.exam.list.ExamRecyclerModel
import java.util.Calendar
import java.util.concurrent.TimeUnit

abstract class ExamContentFragment : Fragment(), ExamRecyclerAdapter.ItemClickEventsListener,
        OnExamButtonListener {

    companion object {
        const val ARGS_QUESTION_DATA = "fragment_args__question_data"
    }

    /**
     * Sets how much help is shown; only FullSupport shows the explanation, as the when at the end
     * of bindQuestionContentOnView decides.
     */
    sealed class ExamMode {
        object FullSupport : ExamMode()
        object ExcludeExplanations : ExamMode()
        object ExamStyle : ExamMode()
    }

    /**
     * These snapshots are read by updatedListDiffUtil, and setSelectableAnswer assigns both right
     * before each diff update.
     */
    private var oldListData: List<ExamRecyclerModel> = emptyList()
    private var newListData: List<ExamRecyclerModel> = emptyList()
    private lateinit var updatedListDiffUtil: DiffUtil.Callback
    /**
     * Created on first use. View holders come from the subclass through getViewHolder, and item
     * clicks come back to this fragment.
     */
    private val answerAdapter by lazy {
        ExamRecyclerAdapter(this).apply {
            setCreateViewHolder { parent, viewType -> this@ExamContentFragment.getViewHolder(parent, viewType) }
        }
    }

    private var questionModel: Question? = null
    private var actionListener: ExamActionListener? = null

    abstract fun getViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder?
    abstract fun onShowContent(content: Question)
    open fun onShowContentError() {}
    open fun onPreShowContent() {}

    val adapterData: MutableList<ExamRecyclerModel>
        @Suppress("UNCHECKED_CAST") get() = answerAdapter.data as MutableList<ExamRecyclerModel>

    val thumbnail: String
        get() = questionModel?.image ?: ""
    val questionTitle: String?
        get() = questionModel?.question
    val explanation: String?
        get() = questionModel?.explanation

    /**
     * True only when the image is non-null and non-empty; it drives the visibility of the image
     * and its progress bar.
     */
    val isThumbnailExists: Boolean
        get() = questionModel?.image.isNullOrEmpty().not()
    fun isQuestionMultiple(): Boolean =
        questionModel?.multiple == true

    fun getQuestionModel(): Question? = questionModel

    fun getActionListener(): ExamActionListener? = actionListener

    private fun checkQuestionExists() {
        val question = questionModel
        if (question != null) onShowContent(question)
        else onShowContentError()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built here because it is lateinit, so setSelectableAnswer must not run before the view
        // exists. Items match by answer id.
        updatedListDiffUtil = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldListData.size

            override fun getNewListSize(): Int = newListData.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    oldListData[oldItemPosition].data.id == newListData[newItemPosition].data.id

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    oldListData[oldItemPosition].isSelected != newListData[newItemPosition].isSelected
        }

        // onPreShowContent runs first; both branches below then call exactly one of onShowContent
        // or onShowContentError.
        onPreShowContent()
        arguments?.let {
            // A question given through setQuestion takes precedence; the arguments are read only
            // when none is set yet.
            if (questionModel == null) questionModel = it.getParcelable(ARGS_QUESTION_DATA)
            checkQuestionExists()
        } ?: kotlin.run {
            checkQuestionExists()
        }

    }


    fun bindListView(
            view: RecyclerView,
            manager: RecyclerView.LayoutManager
    ) {
        view.adapter = answerAdapter
        view.layoutManager = manager
        // Nothing is loaded without a question. Each answer carries the question's answered and
        // multiple flags.
        questionModel?.let { question ->
            setAnswers(question.answers.map {
                ExamRecyclerModel(
                        data = it,
                        isAnswered = question.answered,
                        isMultipleAnswer = question.multiple
                )
            })
        }
    }

    fun setQuestion(question: Question) {
        this.questionModel = question
    }

    fun setActionListener(action: ExamActionListener) {
        this.actionListener = action
    }

    /**
     * Once set, onRecyclerItemClick ignores any further clicks.
     */
    fun setQuestionUserAnswered() {
        questionModel?.userAnsweredQuestion = true
    }

    fun setAnswers(data: List<ExamRecyclerModel>, isNotify: Boolean = true) {
        answerAdapter.set(data, isNotify = isNotify)
    }

    fun updateAnswer(old: ExamRecyclerModel, index: Int? = null) {
        answerAdapter.update(old, index = index ?: adapterData.indexOf(old))
    }

    open fun setSelectableAnswer(position: Int, isMultipleSelect: Boolean) {
        oldListData = adapterData
        val newData = oldListData.toList()

        // Single-select clears every item first. Clicking the already selected answer therefore
        // clears it and toggles it back on, so it stays selected. In multi-select only the clicked
        // item flips.
        if (isMultipleSelect.not()) {
            newData.onEach {
                it.isSelected = false
                it.data.sessionSelected = false
            }
        }

        newData[position].apply {
            isSelected = isSelected.not()
            data.sessionSelected = isSelected
        }

        newListData = newData
        answerAdapter.update(newData, updatedListDiffUtil)
    }

    override fun onRecyclerItemClick(position: Int) {
        // Clicks on an already answered question are ignored.
        questionModel?.let { if (it.answered) return }
        (answerAdapter.getItemAt(position) as ExamRecyclerModel?)?.let {
            if (questionModel?.userAnsweredQuestion == true) return@onRecyclerItemClick
            // The listener is called after the update, so it.isSelected reports the toggled value.
            setSelectableAnswer(position, it.isMultipleAnswer)
            questionModel?.let { q ->
                actionListener?.onSelectItemQuestion(
                        answerId = it.data.id,
                        questionId = q.id,
                        isSelected = it.isSelected
                )
            }
        }
    }

    fun bindQuestionContentOnView(
            mode: ExamMode,
            question: Question,
            actionListener: ExamActionListener?,
            bindTimedView: BindTimedView,
            bindTextViews: BindTextViews,
            bindThumbnailView: BindThumbnailView,
    ) {

        with(bindTimedView) {
            if (timeInMillis > 0) {
                timeValue.visibility = View.VISIBLE
                // 20 minutes are given from the start time
                val timeToEnd = timeInMillis + 1_200_000L - Calendar.getInstance().timeInMillis
                val timeInterval = TimeUnit.SECONDS.toMillis(1L)
                // The timer is stored back into bindTimedView so the caller holds a reference to
                // it. onFinish tells the listener that time ran out.
                timer = object : CountDownTimer(timeToEnd, timeInterval) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Example: 845,300 ms left gives 14 whole minutes and 845 % 60 = 5
                        // seconds, so formatProgressValue(14, 5).
                        timeValue.text = formatProgressValue(
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished).toInt(),
                                (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toFloat() % TimeUnit.MINUTES.toSeconds(1L)).toInt()
                        )
                    }

                    override fun onFinish() {
                        actionListener?.onQuestionFinished()
                    }
                }.apply { start() }
            }
        }

        with(bindTextViews) {
            questionNumber.text = formatQuestionValue(questionPosition, questionsSize)
            // The question counter is hidden when the exam has only one question.
            questionNumber.visibility = if (questionsSize > 1) View.VISIBLE else View.GONE
        }

        with(bindThumbnailView) {
            imageProgress.visibility = if (isThumbnailExists) View.VISIBLE else View.GONE
            image.apply {
                setOnClickListener { sendAnalysisMedia() }
                visibility = if (isThumbnailExists) View.VISIBLE else View.GONE
            }
            // loadImage runs with the progress bar as its receiver, so it can update that bar.
            if (isThumbnailExists) this.loadImage(imageProgress)
        }

        // A plain-text title wins. The HTML version is shown only when there is no title and its
        // HTML is non-empty; otherwise both title views stay hidden.
        questionTitle?.let {
            bindTextViews.questTitleWeb.visibility = View.GONE
            bindTextViews.questTitle.text = it
            bindTextViews.questTitle.visibility = View.VISIBLE
        } ?: kotlin.run {
            bindTextViews.questTitle.visibility = View.GONE
            question.questionHtml?.let { html ->
                if (html.isNotEmpty()) {
                    bindTextViews.questTitleWeb.apply {
                        // The markup is base64-encoded and declared as such, so loadData gets it
                        // without percent-escaping.
                        loadData(
                                Base64.encodeToString(html.toByteArray(Charsets.UTF_8), Base64.DEFAULT),
                                "text/html; charset=UTF-8",
                                "base64"
                        )
                        visibility = View.VISIBLE
                    }
                }
            }
        }

        when (mode) {
            ExamMode.ExamStyle, ExamMode.ExcludeExplanations -> {
                bindTextViews.explanationContent.visibility = View.GONE
                bindTextViews.explanationTitle.visibility = View.GONE
            }
            else -> {
                bindTextViews.explanationContent.text = explanation
                // The explanation text is always set here, while the title is shown only for
                // non-empty text.
                bindTextViews.explanationTitle.visibility = if (explanation.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Holds the image views and the callbacks: loadImage fills the image, and sendAnalysisMedia
     * runs on image click.
     */
    class BindThumbnailView(
            val imageProgress: ProgressBar,
            val image: AppCompatImageView,
            val loadImage: ProgressBar.() -> Unit,
            val sendAnalysisMedia: () -> Unit,
    )

    class BindTextViews(
            val questionNumber: AppCompatTextView,
            val questionPosition: Int,
            val questionsSize: Int,
            val formatQuestionValue: (Int, Int) -> String,

            val questTitle: AppCompatTextView,
            val questTitleWeb: WebView,

            val explanationContent: AppCompatTextView,
            val explanationTitle: AppCompatTextView,
    )

    /**
     * timeInMillis is the start time in epoch milliseconds; zero or less skips the countdown and
     * leaves timeValue untouched.
     */
    class BindTimedView(
            val timeValue: AppCompatTextView,
            var timer: CountDownTimer?,
            val timeInMillis: Long,
            val formatProgressValue: (Int, Int) -> String
    )
}
