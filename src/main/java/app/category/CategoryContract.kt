/*
 * Marks the category presenter as a BasePresenter and adds no members of its own.
 */
package app.category

import app.injection.base.BasePresenter

interface CategoryContract: BasePresenter
