/*
 * Presenter contract for the program list that adds nothing to BasePresenter.
 */
package app.community.programs.inject

import app.injection.base.BasePresenter

interface ProgramListPresenter : BasePresenter
