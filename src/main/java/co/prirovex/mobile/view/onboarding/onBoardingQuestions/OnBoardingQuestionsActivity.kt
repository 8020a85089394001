/*
 * Shows a fixed list of three onboarding answers in a vertical RecyclerView. onCreate inflates the
 * layout and then calls populateQuestions, which must run after setContentView because it finds
 * the list by view id.
 */
package co.prirovex.mobile.view.onboarding.onBoardingQuestions

import android.os.Bundle

import app.injection.base.BaseActivity

import co.prirovex.mobile.R

class OnBoardingQuestionsActivity: BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding_questions)
        populateQuestions()
    }

    fun populateQuestions(){
        val questionRecyclerView = findViewById<androidx.recyclerview.widget.RecyclerView>(app.resources.ViewIds.rvQuestions)
        questionRecyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
         // Each entry pairs a localized title and description with an icon, and every entry passes
         // false as its last argument.
         val questions = ArrayList<co.prirovex.mobile.data.model.OnBoardingQuestionModel>()
        questions.add(co.prirovex.mobile.data.model.OnBoardingQuestionModel(getString(R.string.active),getString(R.string.active_des),  R.drawable.ic_smiley_active,false))
        questions.add(co.prirovex.mobile.data.model.OnBoardingQuestionModel(getString(R.string.curious),getString(R.string.curious_des),  R.drawable.ic_smiley_curious,false))
        questions.add(co.prirovex.mobile.data.model.OnBoardingQuestionModel(getString(R.string.skeptical),getString(R.string.skeptical_des),   R.drawable.ic_smiley_skeptical,false))
        // This finds the same view as questionRecyclerView; the adapter gets this activity and the
        // entries in the order added.
        val recyclerView = findViewById<androidx.recyclerview.widget.RecyclerView>(app.resources.ViewIds.rvQuestions)
        recyclerView.adapter = app.onboarding.ui.questions.QuestionAdapter(this, questions)
    }
}
