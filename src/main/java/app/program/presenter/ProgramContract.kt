/*
 * Presenter contract for the program screen, adding nothing to BasePresenter.
 */
package app.program.presenter

import app.injection.base.BasePresenter

interface ProgramContract : BasePresenter
