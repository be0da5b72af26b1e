/*
 * Collects static helpers, exposed to Java through @JvmStatic, for Parcel writing,
 * SharedPreferences updates, view state, ViewModel lookup, string building and mapping small int
 * codes to constant names. Each function works alone, and the object keeps no state. The Parcel
 * helpers write counts and return an iterator, so callers must write each element themselves in
 * the order a reader expects. The name mappers differ on unknown codes: some throw
 * NullPointerException, others return the text "null".
 */
package calmetia.analytics

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.widget.EditText
import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.adyen.checkout.components.core.internal.ui.model.Validation
import com.adyen.checkout.components.core.internal.util.get as getByKey
import com.adyen.checkout.ui.core.internal.util.showError
import com.google.android.material.textfield.TextInputLayout
import holder.Holder
import holder.Holders
import provider.IntProvider
import androidx.lifecycle.viewmodel.CreationExtras
import java.util.Arrays
import java.util.Locale

object CalmeTiaUtils {
    @JvmStatic
    fun writeListSizeAndIterate(list: List<*>, out: Parcel): Iterator<*> {
        out.writeInt(list.size)
        return list.iterator()
    }

    @JvmStatic
    fun putBooleanPreference(prefs: SharedPreferences, key: String, value: Boolean) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously,
        // reporting no result.
        prefs.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun writeIntAndBoolean(dest: Parcel, remaining: Int, hasNext: Boolean?) {
        dest.writeInt(remaining)
        // hasNext is force-unwrapped, so null throws NullPointerException; true is written as 1
        // and false as 0.
        dest.writeInt(if (hasNext!!) 1 else 0)
    }

    @JvmStatic
    fun applyEditTextState(editText: EditText, visibility: Int, focusable: Boolean, focusableTouch: Boolean) {
        editText.visibility = visibility
        editText.isFocusable = focusable
        editText.isFocusableInTouchMode = focusableTouch
    }

    @JvmStatic
    fun showInvalidError(invalid: Validation.Invalid, context: Context, fieldName: String, layout: TextInputLayout) {
        // invalid.reason is used as a string resource id and resolved against the given context.
        val string = context.getString(invalid.reason)
        layout.showError(string)
    }

    @JvmStatic
    fun sumSizes(base: Int, first: Int, second: Int, third: Int): Int {
        // Only base is converted to its varint size; e.g. base 300 takes 2 bytes, so with first 1,
        // second 2 and third 3 the result is 8.
        return CodedOutputStream.computeUInt32SizeNoTag(base) + first + second + third
    }

    @JvmStatic
    fun readParcelableInto(creator: Parcelable.Creator<*>, parcel: Parcel, list: ArrayList<Any?>, size: Int, index: Int): Int {
        // Reads one element from the parcel's current position, which advances it, and returns
        // size + index regardless of what was read.
        list.add(creator.createFromParcel(parcel))
        return size + index
    }

    @JvmStatic
    fun unsupportedCreate(modelClass: Class<*>) {
        // Always throws, whatever modelClass is given.
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.",
        )
    }

    @JvmStatic
    fun <T : ViewModel> createViewModel(factory: ViewModelProvider.Factory, modelClass: Class<T>, extras: CreationExtras): T {
        // Delegates to the factory's single-argument create, so the factory alone decides how the
        // instance is built.
        return factory.create(modelClass)
    }

    @JvmStatic
    fun <T : ViewModel> getViewModel(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, key: String?, modelClass: Class<T>): T {
        // A new provider is built on each call, but it reads the owner's ViewModelStore, so calls
        // with the same key and owner share that store.
        return ViewModelProvider(owner, factory).getByKey(key, modelClass)
    }

    @JvmStatic
    fun getDefaultViewModelFactory(fragment: Fragment, context: String?): ViewModelProvider.Factory {
        // Uses the host activity's factory, not the fragment's; requireActivity throws
        // IllegalStateException when the fragment is not attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

    @JvmStatic
    fun getViewModelStore(fragment: Fragment, context: String?): ViewModelStore {
        // The store belongs to the activity, so ViewModels kept in it are shared by all fragments
        // of that activity.
        return fragment.requireActivity().viewModelStore
    }

    @JvmStatic
    fun normalizeChoice(choice: Int): Int {
        // Only 1 and 2 are accepted and returned unchanged; any other value, e.g. 0, throws
        // NullPointerException.
        return when (choice) {
            1 -> 1
            2 -> 2
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun constraintSideName(side: Int): String {
        // Codes 1 through 9 map in order from NONE to CENTER_Y; e.g. 4 gives "RIGHT", while 0 or
        // 10 throws NullPointerException.
        return when (side) {
            1 -> "NONE"
            2 -> "LEFT"
            3 -> "TOP"
            4 -> "RIGHT"
            5 -> "BOTTOM"
            6 -> "BASELINE"
            7 -> "CENTER"
            8 -> "CENTER_X"
            9 -> "CENTER_Y"
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun pathOpName(op: Int): String {
        // Unknown codes return the text "null", not a null reference; e.g. 6 gives "null".
        return when (op) {
            4 -> "INTERSECT"
            5 -> "EXCLUDE_INTERSECTIONS"
            3 -> "SUBTRACT"
            2 -> "ADD"
            1 -> "MERGE"
            else -> "null"
        }
    }

    @JvmStatic
    fun layerTypeName(type: Int): String {
        // Only codes 1 to 7 have names; any other value, including 0, yields the text "null".
        return when (type) {
            4 -> "NULL"
            5 -> "SHAPE"
            6 -> "TEXT"
            2 -> "SOLID"
            1 -> "PRE_COMP"
            3 -> "IMAGE"
            7 -> "UNKNOWN"
            else -> "null"
        }
    }

    @JvmStatic
    fun jsonTokenName(token: Int): String {
        // Codes 1 to 10 have names; e.g. 7 gives "NUMBER" and 11 gives "null".
        return when (token) {
            3 -> "BEGIN_OBJECT"
            4 -> "END_OBJECT"
            5 -> "NAME"
            6 -> "STRING"
            7 -> "NUMBER"
            8 -> "BOOLEAN"
            9 -> "NULL"
            2 -> "END_ARRAY"
            1 -> "BEGIN_ARRAY"
            10 -> "END_DOCUMENT"
            else -> "null"
        }
    }

    @JvmStatic
    fun checkOwnerNotNullB(owner: LifecycleOwner) {}
    @JvmStatic
    fun checkOwnerNotNullC(owner: LifecycleOwner) {}
    @JvmStatic
    fun checkOwnerNotNullD(owner: LifecycleOwner) {}
    @JvmStatic
    fun checkOwnerNotNullE(owner: LifecycleOwner) {}
    @JvmStatic
    fun checkOwnerNotNull(owner: LifecycleOwner) {}

    @JvmStatic
    fun concatStrings(a: String, b: String, c: String): String {
        // Builds a, b and c in order with one StringBuilder.
        return StringBuilder(a).append(b).append(c).toString()
    }

    @JvmStatic
    fun checkOwnerNotNullAlt(owner: LifecycleOwner) {}

    @JvmStatic
    fun formatLocalized(args: Array<Any?>, count: Int, locale: Locale, format: String, key: String): String {
        // Only the first count args are passed: with three args and count 2, the third is dropped;
        // a count above args.size pads with nulls that print as "null", and a negative count
        // throws NegativeArraySizeException.
        return String.format(locale, format, *Arrays.copyOf(args, count))
    }

    @JvmStatic
    fun wrapInHolder(eventName: Int): Holder {
        // Wraps the int in an IntProvider before passing it to Holders.create.
        return Holders.create(IntProvider(eventName))
    }

    @JvmStatic
    fun putAndCreateList(tag: Int, activeDispatch: java.util.HashMap<Int, ArrayList<String>>, currentList: ArrayList<String>, size: Int, value: String, ): ArrayList<String> {
        // Stores currentList under tag, replacing any earlier list for that tag, then returns a
        // fresh list with capacity size holding only value; the new list is not put in the map, so
        // the caller must keep it.
        activeDispatch[tag] = currentList
        return ArrayList<String>(size).apply { add(value) }
    }

    @JvmStatic
    fun appendViewText(view: RecyclerView, builder: StringBuilder): String {
        // Appends the view's toString() to builder, which changes the caller's builder, then
        // returns its whole contents.
        builder.append(view)
        return builder.toString()
    }

    @JvmStatic
    fun concatWithInts(prefix: String, firstInt: Int, middle: String, secondInt: Int): String {
        // E.g. ("w=", 3, ", h=", 4) gives "w=3, h=4".
        return StringBuilder(prefix).append(firstInt).append(middle).append(secondInt).toString()
    }

    @JvmStatic
    fun concatTwoStrings(a: String, b: String): String {
        return StringBuilder(a).append(b).toString()
    }

    @JvmStatic
    fun concatThreeStrings(a: String, b: String, c: String): String {
        return a + b + c
    }

    @JvmStatic
    fun appendIntAndChar(builder: StringBuilder, value: Int, char: Char): String {
        // The returned string includes anything builder already held before the value and char
        // were appended.
        builder.append(value).append(char)
        return builder.toString()
    }

    @JvmStatic
    fun writeIntAndListIterate(out: Parcel, header: Int, list: List<*>): Iterator<*> {
        // Writes header before the size, so a reader must read two ints before the elements.
        out.writeInt(header)
        out.writeInt(list.size)
        return list.iterator()
    }

    @JvmStatic
    fun appendLongAndString(builder: StringBuilder, value: Long, suffix: String): String {
        builder.append(value).append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendTwoStrings(builder: StringBuilder, a: String, b: String): String {
        // Like the other append helpers, this changes the caller's builder in place instead of
        // copying it.
        builder.append(a).append(b)
        return builder.toString()
    }

    @JvmStatic
    fun appendFourStrings(builder: StringBuilder, a: String, b: String, c: String, d: String): String {
        // Because the builder keeps what was appended, calling again on it returns the earlier
        // text followed by the four new strings.
        builder.append(a).append(b).append(c).append(d)
        return builder.toString()
    }
}
