package com.dortania.cc.app.base

/**
 * The same base as BaseActivity, under the name AgreementsAndTermsActivity uses.
 */
typealias BaseActivity1<VM, DB> = BaseActivity<VM, DB>
