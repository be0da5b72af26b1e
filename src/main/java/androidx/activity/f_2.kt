package androidx.activity

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Y_2
import androidx.navigation.fragment.NavHostFragment
import androidx.savedstate.SavedStateRegistry

/**
* Supplies the saved state of [b]; [a] selects how the bundle is built.
*/
class f_2(val b: Any, val a: Int) : SavedStateRegistry.SavedStateProvider {
	override fun saveState(): Bundle {
		return when (a) {
			0 -> {
				ComponentActivity.n((b as ComponentActivity))
			}

			1 -> {
				val map = (b as b0.m_2).b()
				val bundle = Bundle()
				// An empty map yields an empty bundle; lists that are already ArrayLists are
				// stored without copying.
				for (entry in map.entries) {
					val key = entry.key as String
					val value = entry.value as List<*>
					// Each saved list is stored as a parcelable array list under its key.
					@Suppress("UNCHECKED_CAST")
					bundle.putParcelableArrayList(key,
						(if (value is ArrayList<*>) value else ArrayList(value)) as ArrayList<Parcelable>)
				}
				bundle
			}

			2 -> {
				FragmentActivity.p((b as FragmentActivity))
			}

			3 -> {
				(b as Y_2).W()
			}

			4 -> {
				(b as c2.E_2).run {
					// A null result falls back to Bundle.EMPTY, because saveState must not return
					// null.
					x() ?: Bundle.EMPTY
				}
			}

			else -> {
				(b as NavHostFragment).run {
					val graphId = d;
					// 0 means no graph id was set, so nothing is saved and an empty bundle is
					// returned.
					if (graphId != 0) {
						l1.b_2.e(Pair("android-support-nav:fragment:graphId", graphId))
					} else {
						Bundle.EMPTY;
					}
				}
			}
		}
	}
}
