/*
 * Runs SurveyActivity for survey 1 with a stored main wallet and checks a rewarded submission and
 * two refusals. begin opens the survey, waits for its title, passes the intro and waits for the
 * three question rows. answer picks the second option of the single-choice row, types into the
 * number row and, optionally, the text row. stars syncs wallets and reads the main wallet's reward
 * balance. The continue button enables only once every row holds an answer, and a second
 * submission by the same wallet ends in the generic error popup.
 */
package com.zalnera.geocash.ui.survey

import android.content.Intent
import android.widget.TextView
import com.zalnera.geocash.AppTest
import com.zalnera.geocash.R
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.survey.view.SurveyActivity
import com.zalnera.geocash.ui.survey.view.SurveyAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigInteger

/** Answering the open survey with the main wallet. */
@RunWith(RobolectricTestRunner::class)
class SurveyActivityTest : AppTest() {

    private fun begin(): SurveyActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SurveyActivity::class.java).putExtra("surveyIdArg", 1)
        val survey = Robolectric.buildActivity(SurveyActivity::class.java, intent).setup().get()
        // The title loads asynchronously, so continue is pressed only once the survey's own title
        // is showing.
        waitFor { survey.findViewById<TextView>(R.id.tv_survey_title).text.toString() == "How do you use GeoCash?" }
        survey.binding.continueButton.performClick()
        waitFor { survey.binding.recyclerview.childCount == 3 }
        return survey
    }

    private fun answer(survey: SurveyActivity, withText: Boolean) {
        val list = survey.binding.recyclerview
        val choice = list.findViewHolderForAdapterPosition(0) as SurveyAdapter.SingleChoiceTypeViewHolder
        choice.field.findViewById<android.view.View>(R.id.clickable_view).performClick()
        waitFor { choice.alertDialog!!.isShowing }
        // Position 1 is the second item of the choice dialog, chosen as a tap on that list row
        // would choose it.
        choice.alertDialog!!.listView.performItemClick(null, 1, 1)
        type(list.getChildAt(1), "2")
        if (withText) type(list.getChildAt(2), "Dark mode")
    }

    /** Typed as a user types: GeoField passes on the changes after its first one, 300 ms later. */
    private fun type(row: android.view.View, text: String) {
        val field = row.findViewById<TextView>(R.id.et_field)
        // Without this throwaway space, the real text would be the swallowed first change and the
        // row would stay unanswered.
        field.text = " "
        field.text = text
    }

    private fun stars(): BigInteger = runBlocking {
        inject<WalletRepository>().fetchFromRemoteAndSyncWithDDBB()
        // An empty reward balance reads as 0, so a wallet with no rewards yet compares below any
        // later balance.
        inject<WalletRepository>().getMainWallet()!!.balanceGeoReward.ifEmpty { "0" }.toBigInteger()
    }

    @Test
    fun freshWalletAnswersTheSurveyAndIsRewarded() {
        storedWallet("fresh-pass-1")
        val before = stars()
        val survey = begin()
        answer(survey, withText = true)
        waitFor { survey.binding.continueButton.isEnabled }
        survey.binding.continueButton.performClick()

        waitFor { survey.popupFragment?.isVisible == true }
        assertEquals(PopupViewModel.PopupType.SURVEY_SUBMITTED_TYPE, survey.popupFragment!!.mType)
        survey.popupFragment!!.binding.okButton.performClick()
        assertTrue(survey.isFinishing)
        // The reward arrives asynchronously, so the balance is polled through fresh syncs until it
        // exceeds the one read before.
        waitFor { stars() > before }
    }

    @Test
    fun incompleteSurveyCannotBeSentAndASecondAnswerIsRefused() {
        storedWallet("fresh-pass-2")
        // Called only for the sync it runs; the returned balance is discarded.
        stars()
        val first = begin()
        answer(first, withText = false)
        // The sleep outlasts the 300 ms debounce, so the disabled button below reflects the typed
        // answers rather than a pending update.
        Thread.sleep(400)
        waitFor { first.binding.recyclerview.getChildAt(1).findViewById<TextView>(R.id.et_field).text.toString() == "2" }
        assertFalse(first.binding.continueButton.isEnabled)
        type(first.binding.recyclerview.getChildAt(2), "More news")
        waitFor { first.binding.continueButton.isEnabled }
        first.binding.continueButton.performClick()
        waitFor { first.popupFragment?.isVisible == true }

        // The same wallet answers a second time. The form fills and submits as before, but the
        // result must be GENERIC_POPUP_ERROR instead of the submitted popup.
        val second = begin()
        answer(second, withText = true)
        waitFor { second.binding.continueButton.isEnabled }
        second.binding.continueButton.performClick()
        waitFor { second.popupFragment?.isVisible == true }
        assertEquals(PopupViewModel.PopupType.GENERIC_POPUP_ERROR, second.popupFragment!!.mType)
    }
}
