/*
 * Runs one quiz session: it reads course, test and screen type from the navigation arguments, has
 * QuestionVM load the questions, and shows each one as a QuestContentFragment page in a
 * ViewPager2. View model events come in through collectEvent and go either to renderQuestions or
 * to an error dialog. ShowQuestions picks the one-question or the ten-question layout, and both
 * call setupQuestionWrapper to wire the pager and the action button. The button moves between the
 * Continue, Next and Finished ActionButtonEvent states to check answers, move forward and finish.
 * The view model's question list is shared by the adapter, the progress bar and the button logic,
 * so it must be loaded before setupQuestionWrapper runs.
 */
package com.ixbedor.exam.esthetician.module.question

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.weltarel.examiner.core.questions.AbsQuestParentFragment
import com.weltarel.examiner.core.ui.UIEvent
import com.weltarel.examiner.core.utils.getChildFragment
import com.weltarel.examiner.core.utils.isNetworkAvailable
import com.weltarel.examiner.core.utils.safeNavigate
import com.weltarel.examiner.core.utils.showDialog
import com.weltarel.examiner.listener.ExamActionListener
import com.weltarel.examiner.listener.OnExamButtonListener
import com.weltarel.examiner.model.exam.Question
import com.weltarel.examiner.module.exam.ExamContentFragment.ExamMode
import com.weltarel.examiner.module.exam.ExamEvent
import com.weltarel.examiner.module.exam.ExamGeneralFragment.ActionButtonEvent
import com.weltarel.examiner.module.exam.list.ExamQuestAdapter
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.analytics.AmplitudeAnalytics
import com.ixbedor.exam.esthetician.analytics.FireAnalytics
import com.ixbedor.exam.esthetician.core.dialog.NetworkUnavailableDialog
import com.ixbedor.exam.esthetician.core.dialog.RequestErrorDialog
import com.ixbedor.exam.esthetician.core.getExamMode
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.databinding.FragmentQuestParentBinding
import com.ixbedor.exam.esthetician.module.question.vm.QuestionVM
import java.util.Calendar

class QuestParentFragment : AbsQuestParentFragment<FragmentQuestParentBinding>() {

    /** Переменная нужна для определения находится ли пользователь
     * на стартовом экране .
     * */
    private var isStartScreen = false

    /**
     * Holds courseId, testId (-1 when there is none) and screenType; screenType decides the
     * request, the layout, the analytics tag and what happens at the end.
     */
    private val safeArgs: QuestParentFragmentArgs by navArgs()
    override val examMode: ExamMode get() = getExamMode()
    internal val viewModel: QuestionVM by viewModels()

    /**
     * The getter builds a new dialog on every access, and its action runs setupDialogActions,
     * which dismisses the dialog only when the network is back.
     */
    private val networkDialog: NetworkUnavailableDialog
        get() = NetworkUnavailableDialog.newInstance {
            setupDialogActions { it.dismiss() }
        }

    private val requestErrorDialog: RequestErrorDialog
        get() = RequestErrorDialog.newInstance {
            setupDialogActions { it.dismiss() }
        }

    /**
     * When the network is available, this retries the full load if no questions have arrived yet,
     * or else retries the answer-or-advance step with the progress shown, and then runs block.
     * Without a network it only shows a toast, so the dialog stays open.
     */
    private fun setupDialogActions(block: () -> Unit) {
        if (context?.isNetworkAvailable() == true) {
            if (viewModel.questions.isEmpty()) {
                launchIO { execRequest() }
            } else {
                binding?.actionButton?.apply {
                    enableProgress(true)
                    actionNextQuestion()
                }
            }
            block()
        } else {
            Toast.makeText(context, getString(R.string.arg__check_network), Toast.LENGTH_SHORT).show()
        }
    }

    override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?): FragmentQuestParentBinding {
        return FragmentQuestParentBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // ExamNotPaid sets this flag before opening the payment screen, so on return this fragment
        // navigates up instead of showing an unpaid quiz; the flag is cleared so this happens once
        // per payment visit.
        if (isStartScreen && PreferencesManager.isPaymentScreenClosed) {
            PreferencesManager.isPaymentScreenClosed = false
            defaultNavigation?.navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set when the view is created, so onResume can react to a return from payment.
        isStartScreen = true
        with(viewModel) {
            courseId = safeArgs.courseId
            // A testId of -1 means no free test, and the view model gets null.
            freeTestId = if (safeArgs.testId == -1) null else safeArgs.testId
        }
        // Only timed quizzes pass a start time to the adapter; every other screen type passes
        // null.
        val startTime = if (safeArgs.screenType == ARG_TIMED_SCREEN_TYPE) {
            Calendar.getInstance().timeInMillis
        } else null
        adapter = object : ExamQuestAdapter(this, startTime) {
            override fun createFragment(
                quest: Question,
                position: Int,
                size: Int,
                listener: ExamActionListener,
                time: Long?
            ): QuestContentFragment {
                // The second argument is the answered count plus the page position, so with 3
                // answered questions the page at position 2 gets 5.
                return QuestContentFragment.newInstance(
                    quest,
                    viewModel.questions.count { it.answered } + position,
                    size,
                    listener,
                    time
                )
            }
        }

        binding?.actionQuestClose?.setOnClickListener {
            getAnalyticsTag { source, action ->
                AmplitudeAnalytics.selectActionInQuestion(source, action, "close")
            }
            defaultNavigation?.popBackStack()
        }

        // Events are collected in the launchUI scope. NetworkUnavailable, Custom, Timeout and
        // RequestError are handled, and all other events are ignored.
        collectEvent {
            when (it) {
                is UIEvent.NetworkUnavailable -> {
                    showDialog(networkDialog, NetworkUnavailableDialog.TAG)
                }

                is UIEvent.Custom -> renderQuestions(it.data)
                is UIEvent.Timeout,
                is UIEvent.RequestError -> {
                    showDialog(requestErrorDialog, RequestErrorDialog.TAG)
                }

                else -> Unit
            }
        }

        // The open-screen event is sent before the request, and it is skipped if courseName is
        // still null at this point.
        launchIO {
            getAnalyticsTag { source, action ->
                AmplitudeAnalytics.openQuestionScreen(source, action)
            }
            execRequest()
        }
    }

    /**
     * The branch order matters. A free test on the getting screen uses the typed request with
     * screen type 6, the getting screen without a free test uses execGettingQuestions, and every
     * other type uses the typed request.
     */
    private suspend fun execRequest() {
        when {
            viewModel.freeTestId != null && safeArgs.screenType == ARG_GETTING_SCREEN_TYPE -> {
                viewModel.execTypedQuestions(safeArgs.screenType)
            }

            safeArgs.screenType == ARG_GETTING_SCREEN_TYPE -> {
                viewModel.execGettingQuestions()
            }

            else -> viewModel.execTypedQuestions(safeArgs.screenType)
        }
    }

    /**
     * Receives the payload of UIEvent.Custom. The today screen gets the one-question layout and
     * every other type gets the paged layout.
     */
    private fun renderQuestions(data: Any?) {
        when (data) {
            is ExamEvent.ShowQuestions -> {
                // В зависимости с какого экрана перешли
                // такой и рендерим макет
                if (safeArgs.screenType == ARG_TODAY_SCREEN_TYPE) {
                    prepareOneQuestion()
                } else {
                    prepareTenQuestions()
                }
            }

            is ExamEvent.NextQuestion -> goToNextQuestion()

            is ExamEvent.ExamFinished -> {
                getAnalyticsTag { source, action ->
                    AmplitudeAnalytics.selectActionInQuestion(source, action, "finish test")
                }
                FireAnalytics.testFinished()
                PreferencesManager.isExamFinished = true
                // The stats screen gets the user test id, the adapter's item count and the screen
                // type.
                defaultNavigation?.safeNavigate(
                    QuestParentFragmentDirections.actionQuestParentFragmentToQuestionStatsFragment(
                        viewModel.userTestId,
                        adapter.itemCount,
                        safeArgs.screenType
                    )
                )
            }

            is ExamEvent.ExamNotPaid -> {
                // onResume reads this flag when the payment screen returns here.
                PreferencesManager.isPaymentScreenClosed = true
                defaultNavigation?.safeNavigate(
                    QuestParentFragmentDirections.actionQuestParentFragmentToPaymentActivity()
                )
            }

            else -> Unit
        }
    }

    fun sendAnalysisMedia() {
        getAnalyticsTag { source, action ->
            AmplitudeAnalytics.selectActionInQuestion(source, action, "media")
        }
    }

    private fun collectEvent(block: (UIEvent) -> Unit) {
        launchUI { viewModel.events.collect { block(it) } }
    }

    /**
     * Pairs the course name with the tap action for the screen type. It returns without calling
     * block when courseName is null or the type has no mapping, as with ARG_GETTING_SCREEN_TYPE.
     */
    private fun getAnalyticsTag(block: (String, AmplitudeAnalytics.StudyTapAction) -> Unit) {
        val courseName = viewModel.courseName ?: return
        val tag = courseName to when (safeArgs.screenType) {
            ARG_TEN_SCREEN_TYPE -> AmplitudeAnalytics.StudyTapAction.TEN_QUESTIONS
            ARG_TIMED_SCREEN_TYPE -> AmplitudeAnalytics.StudyTapAction.TIMED_QUIZ
            ARG_MISSED_SCREEN_TYPE -> AmplitudeAnalytics.StudyTapAction.MISSED
            ARG_RANDOM_SCREEN_TYPE -> AmplitudeAnalytics.StudyTapAction.RANDOM
            ARG_TODAY_SCREEN_TYPE -> AmplitudeAnalytics.StudyTapAction.QUEST_OF_DAY
            else -> null
        }
        block(tag.first, tag.second ?: return)
    }

    private fun setupQuestionWrapper() {
        binding?.run {
            with(questionWrapper) {
                isVisible = true
                // Надо заблокировать pager чтобы нельзя было переключить вопрос в ручную.
                with(pager) {
                    isUserInputEnabled = false
                    // Keeps up to two pages on each side alive, so neighbouring question fragments
                    // keep their state.
                    offscreenPageLimit = 2
                    adapter = this@QuestParentFragment.adapter
                    registerOnPageChangeCallback(object : OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            viewModel.currentQuestionPosition = position

                            // Matches the tag FragmentStateAdapter gives its pages, "f" plus the
                            // item id, which is the same as the position when item ids are
                            // positions.
                            val fragmentId = "f${position}"

                            // This is null if the page is not attached yet or is not an
                            // OnExamButtonListener, and then Continue goes ahead without the page
                            // being able to veto it.
                            actionButtonListener = getChildFragment(fragmentId) as? OnExamButtonListener

                            prepareHeaderProgress(true)
                            // Recomputes the button's visibility for the newly shown question.
                            onSelectAnswer(viewModel.questions[position])
                        }
                    })
                }
                with(actionButton) {
                    setOnClick(true) {
                        // For a question that is already answered, the state is forced to Next, so
                        // Continue is skipped.
                        if (viewModel.currentQuestion.answered) {
                            actionButtonEvent = ActionButtonEvent.Next
                        }
                        when (actionButtonEvent) {
                            ActionButtonEvent.Continue -> {
                                // Просим ExamContentFragment возможно стоит блокировать кнопку
                                if (actionButtonListener?.onClickToContinue() == false) return@setOnClick
                                enableProgress(false)

                                // Continue leads to Finished on the today screen or on the last
                                // question, and to Next otherwise.
                                when {
                                    safeArgs.screenType == ARG_TODAY_SCREEN_TYPE -> {
                                        setText(getString(R.string.arg__back_2_study))
                                        actionButtonEvent = ActionButtonEvent.Finished
                                    }

                                    viewModel.isLastQuestion -> {
                                        setText(getString(R.string.arg__submit_test))
                                        actionButtonEvent = ActionButtonEvent.Finished
                                    }

                                    else -> {
                                        setText(getString(R.string.arg__next_question))
                                        actionButtonEvent = ActionButtonEvent.Next
                                    }
                                }
                            }

                            ActionButtonEvent.Next -> {
                                // Если как говориться нет инета, не могут пропустить тестирование
                                if (context.isNetworkAvailable().not()) {
                                    viewModel.sendEvent(UIEvent.NetworkUnavailable())
                                    return@setOnClick
                                }
                                // The advance is skipped while isStartProcess is true, so repeated
                                // taps do not start it twice.
                                if (isStartProcess.not()) {
                                    enableProgress(true)
                                    actionNextQuestion()
                                }
                            }

                            ActionButtonEvent.Finished -> {
                                if (safeArgs.screenType != ARG_TODAY_SCREEN_TYPE) {
                                    // Other screens submit the last answer and reset the button
                                    // state; the today screen just pops back.
                                    launchIO { viewModel.execQuestAnswer() }
                                    resetActionEvent()
                                } else {
                                    defaultNavigation?.popBackStack()
                                }
                            }

                            else -> Unit
                        }
                    }
                }
            }
        }
        // The questions are handed over only after the pager has its adapter.
        setQuestions(viewModel.questions)
    }

    /**
     * An answered question records whether all of its selected answers are correct and moves the
     * pager forward here. An unanswered one is sent to the view model, and the move then comes
     * from the NextQuestion event. resetActionEvent runs on both paths.
     */
    private fun actionNextQuestion() {
        val quest = viewModel.currentQuestion
        if (quest.answered) {
            getAnalyticsTag { source, action ->
                AmplitudeAnalytics.selectQuestionAnswered(
                    source,
                    quest.selectedAnswers.all { it.correct },
                    action
                )
            }
            goToNextQuestion()
        } else {
            launchIO { viewModel.execQuestAnswer() }
        }
        resetActionEvent()
    }

    private fun goToNextQuestion() {
        getAnalyticsTag { source, action ->
            AmplitudeAnalytics.selectActionInQuestion(source, action, "continue")
        }
        binding?.apply {
            // Moves one page past the position last reported by onPageSelected, which triggers
            // that callback again.
            pager.setCurrentItem(viewModel.currentQuestionPosition + 1)
            actionButton.enableProgress(false)
        }
    }

    private fun showHeader() = binding?.run {
        progress.isVisible = false
        header.isVisible = true
    }

    // Скрыть стартовый экран и перейти к тестированию
    private fun prepareTenQuestions() {
        prepareHeaderProgress()
        showHeader()
        setupQuestionWrapper()

        binding?.actionButton?.run {
            // The button shows only when the current question is already answered, for example on
            // reopening a partly done test, and it then starts in the Next state.
            isVisible = viewModel.questions[viewModel.currentQuestionPosition].answered
            if (isVisible) {
                actionButtonEvent = ActionButtonEvent.Next
                setText(getString(R.string.arg__next_question))
            }
        }
    }

    /**
     * Uses the title header instead of the progress header, because the today screen shows a
     * single question.
     */
    private fun prepareOneQuestion() {
        setupQuestionWrapper()
        binding?.run {
            header.isVisible = false
            headerTitle.isVisible = true
            progress.isVisible = false
        }
    }

    private fun prepareHeaderProgress(isAnimate: Boolean = false) {
        val progress = getQuestionProgress(viewModel.currentQuestionPosition)
        setProgressValue(progress, isAnimate)
    }

    /**
     * Integer progress out of MAX_PROGRESS_VALUE. With 2 answered, position 0 and questionsCount
     * 10 it gives (2 + 1) * 100 / 10 = 30. With 3 answered, position 0 and a count of 7 it gives
     * 400 / 7 = 57, because the division truncates.
     */
    private fun getQuestionProgress(questionPosition: Int): Int {
        val answeredCount = viewModel.questions.count { it.answered }
        return (answeredCount + (questionPosition + 1)) * MAX_PROGRESS_VALUE / viewModel.questionsCount
    }

    private fun setProgressValue(value: Int, isAnimate: Boolean = false) =
        binding?.questProgress?.apply {
            // The animated setProgress overload exists only from API 24, so older devices set the
            // value without animation.
            if (isAnimate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setProgress(value, isAnimate)
            } else {
                setProgress(value)
            }
        }

    /**
     * Enables the button and sets its text, which is the next-question text in ExamStyle mode and
     * the continue text in every other mode, before the base class handles the selection.
     */
    override fun onSelectItemQuestion(answerId: Int, questionId: Int, isSelected: Boolean) {
        binding?.actionButton?.apply {
            setButtonEnable(true)
            setText(
                when (examMode) {
                    ExamMode.ExamStyle -> getString(R.string.arg__next_question)
                    else -> getString(R.string.arg__continue)
                }
            )
        }
        super.onSelectItemQuestion(answerId, questionId, isSelected)
    }

    override fun onSelectAnswer(quest: Question) {
        getAnalyticsTag { source, action ->
            AmplitudeAnalytics.selectActionInQuestion(source, action, "answer")
        }
        binding?.actionButton?.apply {
            // Reduces to this: the button is shown when every question is answered, or when the
            // current question was answered in this session or before.
            val isVisible = quest.isSessionAnswered && !adapter.isAllQuestionAnswered ||
                    quest.answered && !adapter.isAllQuestionAnswered ||
                    adapter.isAllQuestionAnswered
            setButtonEnable(isVisible)
            this.isVisible = isVisible
        }
    }

    override val navigationID: Int get() = R.id.navigation

    /**
     * The screen types are compared with safeArgs.screenType, and MAX_PROGRESS_VALUE is the full
     * scale of the header progress bar.
     */
    companion object {
        /** Типы экранов с тестированием **/
        const val ARG_TEN_SCREEN_TYPE = 1
        const val ARG_TIMED_SCREEN_TYPE = 2
        const val ARG_MISSED_SCREEN_TYPE = 3
        const val ARG_RANDOM_SCREEN_TYPE = 4
        const val ARG_TODAY_SCREEN_TYPE = 5
        const val ARG_GETTING_SCREEN_TYPE = 6
        private const val MAX_PROGRESS_VALUE = 100
    }
}
