package ru.fenridex.scpreader.mvp

import android.widget.Toast
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Every command uses OneExecutionStateStrategy, so Moxy delivers it once to the attached view and
 * does not replay it when a view reattaches. A toast or snackbar is therefore not shown again
 * after recreation. In the snackbar overloads several parameters are plain resource ids. A call
 * with three ids selects the message, messageArg and actionText overload, so swapping ids still
 * compiles but shows the wrong text. The overload with formatArgs takes an Array, not a vararg.
 * Every snackbar overload defaults to Snackbar.LENGTH_LONG.
 */
interface BaseMvpView : MvpView {
    /**
     * Отображение всплывающего сообщения
     *
     * @param message сообщение в виде id строковых ресурсов
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(@StringRes message: Int)

    /**
     * Отображение всплывающего сообщения
     *
     * @param message    сообщение в виде id строковых ресурсов
     * @param formatArgs аргументы для форматирования строки
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(@StringRes message: Int, vararg formatArgs: Any)

    /**
     * Отображение всплывающего сообщения
     *
     * @param message сообщение
     * @param length  длительность отображения сообщения
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String, length: Int = Toast.LENGTH_LONG)


    /**
     * Отображение сообщения на нижней панели
     *
     * @param message    сообщение в виде id строковых ресурсов
     * @param actionText текст действия в виде id строковых ресурсов
     * @param length     длительность отображения сообщения
     * @param action     действие
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSnackBarMessage(@StringRes message: Int, @StringRes actionText: Int,
                            length: Int = Snackbar.LENGTH_LONG, action: () -> Unit)

    /**
     * Отображение сообщения на нижней панели
     *
     * @param message    сообщение в виде id строковых ресурсов
     * @param messageArg параметр в виде id строковых ресурсов
     * @param actionText текст действия в виде id строковых ресурсов
     * @param length     длительность отображения сообщения
     * @param action     действие
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSnackBarMessage(@StringRes message: Int, @StringRes messageArg: Int, @StringRes actionText: Int,
                            length: Int = Snackbar.LENGTH_LONG, action: () -> Unit)

    /**
     * Отображение сообщения на нижней панели
     *
     * @param message    сообщение в виде id строковых ресурсов
     * @param actionText текст действия в виде id строковых ресурсов
     * @param formatArgs аргументы для форматирования строки
     * @param length     длительность отображения сообщения
     * @param action     действие
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSnackBarMessage(@StringRes message: Int, @StringRes actionText: Int, formatArgs: Array<Any>,
                            length: Int = Snackbar.LENGTH_LONG, action: () -> Unit)

    /**
     * Отображение сообщения на нижней панели
     *
     * @param message    сообщение
     * @param actionText текст действия
     * @param length     длительность отображения сообщения
     * @param action     действие
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSnackBarMessage(message: String, actionText: String,
                            length: Int = Snackbar.LENGTH_LONG, action: () -> Unit)
}
