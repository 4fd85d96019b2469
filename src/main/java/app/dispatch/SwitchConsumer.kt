package app.dispatch

import androidx.fragment.app.Fragment
import com.google.gson.internal.ObjectConstructor
import java.util.TreeMap
import kotlin.jvm.internal.Intrinsics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Checks the type of the received value according to [kind]; as an object constructor it builds tree maps.
 */
public class SwitchConsumer public constructor(@JvmField public val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any>, ObjectConstructor<Any> {
  /**
   * Kind 0 accepts only Unit and every other kind only String; any other item fails the cast with
   * ClassCastException, and nothing else happens.
   */
  public override fun accept(item: Any) {
    when (this.kind) {
      0 -> {
        item as Unit
      }
      else -> {
        item as String
      }
    }
  }

  /**
   * Each call returns a new empty TreeMap, so its keys must be mutually comparable.
   */
  public override fun construct(): Any {
    return TreeMap<Any?, Any?>()
  }

  public companion object {
    @JvmStatic
    public fun concatWithFragment(prefix: String, suffix: Fragment?, extra: String?): String {
      return StringBuilder(prefix).append(suffix).append(extra).toString()
    }

    // Checks both arguments under the given parameter names, then fails.
    @JvmStatic
    public fun throwUnsupported(scope: Scope?, scopeName: String?, holder: ParametersHolder?, holderName: String?) {
      Intrinsics.checkNotNullParameter(scope, scopeName)
      Intrinsics.checkNotNullParameter(holder, holderName)
      Intrinsics.throwJavaNpe()
      // This method never returns normally.
      throw NullPointerException()
    }
  }
}
