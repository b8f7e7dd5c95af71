/*
 * Wraps the Android contacts provider and phone services used by the app's contact screens.
 * searchContacts reads phone rows sorted by display name. It reduces each number to its last nine
 * digits and keeps only numbers that pass the nine-digits-starting-with-9 check. It then drops
 * repeats and builds ContactItem entries whose formatted number uses the network country from
 * getCountryIso. Photos are written three ways: a batched insert-or-update of the photo data row,
 * a plain update with an insert fallback, and a direct write of the raw contact's display photo
 * file; the remaining methods read photos back as bitmaps or start dialer and contact-view
 * activities.
 */
package contacts

import utils.StringUtils

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

import android.app.Application
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.OperationApplicationException
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.RemoteException
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import android.util.Log

import java.io.FileNotFoundException
import java.io.IOException
import java.util.Locale
import java.util.Vector

/**
 * Keeps no state besides the fixed suffixLength, and every public method takes the Context or
 * Application it needs.
 */
class ContactsHelper {

    // Considerar patrón de 9 dígitos para comparación flexible (último 9)
    private val suffixLength: Int = 9

    // Lógica validadora
    private fun isValidPhone(phone: String, requirePrefix9: Boolean): Boolean {
        // Accepts exactly nine characters and, when requirePrefix9 is set, a leading 9. For
        // example, "987654321" always passes, "887654321" fails only when the prefix is required,
        // and "98765432" always fails.
        val isValid =
            phone.length == 9 && (!requirePrefix9 || phone.startsWith("9"))

        // The numeric parse runs only after the length check passes, so a nine-character string
        // with a separator, such as "98765-432", is rejected here.
        if (isValid) {
            try {
                phone.toLong()
            } catch (e: NumberFormatException) {
                return false
            }
        }
        return isValid
    }


    /**
     * Counts the characters of the string as given, so spaces and symbols count as well as digits.
     */
    private fun hasEnoughDigits(phone: String): Boolean {
        return phone.length >= 9
    }


    /**
     * getColumnIndex gives -1 for a column absent from the projection, and the getters below pass
     * that index straight to the cursor.
     */
    private fun getColumnIndex(cursor: Cursor, columnName: String): Int {
        return cursor.getColumnIndex(columnName)
    }

    private fun getIntColumn(cursor: Cursor, columnName: String): Int {
        return cursor.getInt(getColumnIndex(cursor, columnName))
    }

    private fun getStringColumn(cursor: Cursor, columnName: String): String {
        return cursor.getString(getColumnIndex(cursor, columnName))
    }



    /**
     * Parses the number against the network country and renders it in international form. An empty
     * country code returns the input unchanged, while a parse failure returns an empty string
     * rather than the raw number.
     */
    private fun formatInternational(context: Context, phone: String): String {
        var phone = phone
        try {

            val phoneUtil = PhoneNumberUtil.getInstance()
            var iso = getCountryIso(context)
            // The telephony service reports the code in lower case, and uppercasing gives the
            // region code form the parser takes.
            iso = iso.uppercase(Locale.getDefault())
            if (iso.isNotEmpty()) {
                val foneNumber = phoneUtil.parse(phone, iso)
                phone = phoneUtil.format(foneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            }
        } catch (e: NumberParseException) {
            phone = ""
            Log.e("NumberParseException", "NumberParseException was thrown: " + e.message)
        }
        return phone
    }



    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    fun dialNumber(context: Context, numberPhone: String) {
        val uri = Uri.parse("tel:$numberPhone")
        val intent = Intent(Intent.ACTION_DIAL, uri).apply {
            // Assigning flags replaces any earlier ones. CLEAR_TASK takes effect only together
            // with NEW_TASK, which also lets a non-Activity context start the dialer.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
        }
        context.startActivity(intent)
    }

    /**
     * Writes the photo of raw contact _id as one batch. It first looks up the existing photo data
     * row, then updates that row by its _ID, or inserts a new row when none exists.
     */
    fun updatePhotoBatch(application: Application, _id: String, photo: ByteArray?) {
        val cr: ContentResolver =
            application.applicationContext.contentResolver
        var photoRowId = -1
        val dataUri = ContactsContract.Data.CONTENT_URI
        // The !! throws when the provider returns no cursor, before any write is attempted.
        val photoCur: Cursor = cr.query(
            dataUri,
            null,
            ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " +ContactsContract.Data.MIMETYPE +
                        " =='" + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'",
            arrayOf(_id),
            null
        )!!
        val idIdx: Int =
            photoCur.getColumnIndexOrThrow(ContactsContract.Data._ID)
        // Stays -1 when the raw contact has no photo row; the photo row is then inserted.
        if (photoCur.moveToFirst()) {
            photoRowId = photoCur.getInt(idIdx)
        }
        photoCur.close()
        // A null photo is stored as an empty byte array instead of a null value.
        val photoData = photo ?: ByteArray(0)
            val ops: ArrayList<ContentProviderOperation> =
                ArrayList<ContentProviderOperation>()



                // The parentheses make each withValue call apply to whichever builder the if
                // picks, so insert and update write the same four values. The update is also
                // limited to the row found above.
                ops.add(
                    (if (photoRowId == -1) ContentProviderOperation.newInsert(dataUri)
                    else ContentProviderOperation.newUpdate(dataUri)
                        .withSelection(ContactsContract.Data._ID + " = ?", arrayOf(photoRowId.toString())))
                        .withValue(ContactsContract.Data.RAW_CONTACT_ID, _id)
                        .withValue(ContactsContract.Data.IS_SUPER_PRIMARY, 1)
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, photoData)
                        .build()
                )

            // Batch failures are caught here and do not reach the caller; only
            // OperationApplicationException prints a stack trace.
            try {
                application.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops)
            } catch (e: RemoteException) {
            } catch (e: OperationApplicationException) {
                e.printStackTrace()
            }

    }


    /**
     * Unlike updatePhotoBatch, this needs no lookup query first and stores photo as given, null
     * included. Any exception from the update or the insert is swallowed, so the caller gets no
     * sign of the outcome.
     */
    fun updatePhoto(application: Application, id: String, photo: ByteArray?) {
        try {
            val values = ContentValues()

            values.put(ContactsContract.Data.RAW_CONTACT_ID, id)
            values.put(ContactsContract.Data.IS_SUPER_PRIMARY, 1)
            values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, photo)
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)

            val dataUri = ContactsContract.Data.CONTENT_URI

            // Targets the photo row of the raw contact id; one is inserted when it has none yet.
            if (application.getContentResolver().update(dataUri, values,
                    ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?",
                    arrayOf(id, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)) == 0)
                application.getContentResolver().insert(dataUri, values)

        } catch (ex: Exception) {
        }
    }

    /**
     * Decodes the image behind the uri. It returns null when the file is not found, when the
     * resolver gives no stream, or when the data does not decode; use closes the stream after
     * decoding.
     */
    fun loadBitmapFromUri(context: Context, img: Uri): Bitmap? {
        var photo:Bitmap?=null

        try {
            photo = context.getContentResolver().openInputStream(img)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: FileNotFoundException) {
        }
        return photo
    }



    /**
     * Reads the PHOTO blob of the data row whose _ID equals contactId and decodes it. A null
     * cursor, no matching row or a null blob all give null.
     */
    fun getContactPhoto(context: Context, contactId: Int): Bitmap? {
        var photo: Bitmap? = null
        val cursor = context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Photo.PHOTO),
            ContactsContract.Data._ID + "=?",
            arrayOf(contactId.toString()), null
        )

        var bytes: ByteArray? = null
        if (cursor != null) {
            // Column 0 is read because the projection holds only PHOTO.
            bytes = if (cursor.moveToFirst()) cursor.getBlob(0) else null

            cursor.close()
        }

        if (bytes != null) {
            photo = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }

        return photo
    }

    /**
     * Returns the country code of the current network. This can be empty, for example with no
     * network registration, and formatInternational then skips formatting.
     */
    fun getCountryIso(context: Context): String {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.networkCountryIso
    }

    /**
     * Builds the list of callable contacts in the provider's order, which is display name without
     * regard to case. The entry whose raw contact equals myProfileRawId is marked primary, and -1
     * marks none.
     */
    fun searchContacts(
        context: Context,
        nameFilter: String,
        myProfileRawId: Int
    ): Vector<ContactItem> {

        val list = Vector<ContactItem>()
        var cursor: Cursor? = null


        try {
            val cr: ContentResolver = context.contentResolver
            val projection = arrayOf(
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
                ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone._ID,
            )

            val selection = ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + " = 1 "
            cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, selection, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                    + " COLLATE NOCASE ASC")
            var result =""
            // previousContactId and phones hold the numbers already taken for the current contact,
            // so a later row of that contact with the same nine digits is skipped. result holds
            // the last accepted number and also blocks an identical number on the next accepted
            // row, even when it belongs to another contact.
            var previousContactId: String? = null
            var phones = ArrayList<String?>()
            if (cursor!=null && cursor.count > 0){
                while (cursor.moveToNext()) {
                    val contactId = getStringColumn(cursor, ContactsContract.CommonDataKinds.Phone.CONTACT_ID)

                    val phoneRaw = getStringColumn(cursor, ContactsContract.CommonDataKinds.Phone.NUMBER)
                    // For example, "12 987 654 321" becomes "987654321", which is kept because it
                    // has nine digits and starts with 9. Numbers that reduce to fewer digits or
                    // start with another digit are dropped.
                    val phoneDigits = normalizeDigits(phoneRaw)
                    val phone = if (isValidPhone(phoneDigits,true)) phoneDigits else null
                    if (phone == null){
                        continue
                    }
                    if (previousContactId == null || previousContactId != contactId) {
                        phones = ArrayList<String?>()
                        phones.add(phone)
                        previousContactId = contactId
                    }else{
                        var alreadyExists = false
                        for (p in phones) {
                            if (p == phone) {
                                alreadyExists = true
                                break
                            }
                        }
                        if (alreadyExists) {
                            continue
                        }
                        phones.add(phone)
                    }

                    if (phone==result){
                        continue
                    }
                    result = phone ?: ""

                    val id: String = getStringColumn(cursor, ContactsContract.CommonDataKinds.Phone._ID)
                    val rawCleanName = getStringColumn(cursor, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                    val cleanName = StringUtils.normalize(rawCleanName)
                    val photoId: Int = getIntColumn(cursor, ContactsContract.CommonDataKinds.Phone.PHOTO_ID)
                    val rawContactId: Int = getIntColumn(
                        cursor,
                        ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID
                    )



                    if (hasEnoughDigits(phoneRaw)) {
                        val contactItem = ContactItem()
                        // number keeps the raw text, while formattedPhone holds the international
                        // form, or an empty string when parsing failed.
                        val formattedPhone = formatInternational(context, phoneRaw)

                        contactItem.contactId = contactId.toInt()
                        contactItem.rawContactId = rawContactId
                        contactItem.name = cleanName
                        contactItem.number = phoneRaw
                        contactItem.photoId = photoId.toString()
                        contactItem.id = id
                        contactItem.formattedPhone = formattedPhone
                        contactItem.isPrimary = myProfileRawId != -1 && myProfileRawId == rawContactId
                        contactItem.note =""


                        // A blank filter keeps every accepted row. Otherwise the trimmed filter
                        // must appear, ignoring case, inside the normalized name.
                        if (nameFilter.trim().isNotEmpty()) {
                            if (cleanName!!.lowercase(Locale.getDefault()).contains(nameFilter.trim().lowercase(Locale.getDefault()))
                                ) {
                                list.add(contactItem)
                            }
                        } else {
                            list.add(contactItem)
                        }

                    }

                }
            }

        } catch (e: Exception) {
            // Any exception ends the scan, but the entries gathered so far are still returned, and
            // finally closes the cursor either way.
            Log.e("wester", e.message.toString())
        } finally {
            cursor?.close()
        }

        return list
    }

    /**
     * Keeps only digit characters, then cuts the result to its last suffixLength digits. Shorter
     * results are returned whole, so "+1 (234)" gives "1234".
     */
    private fun normalizeDigits(rawPhone: String): String {
        var s = rawPhone.trim()
        val digitsOnly = StringBuffer()
        var i = 0
        val len = s.length
        while (i < len) {
            val c = s[i]
            if (Character.isDigit(c)) digitsOnly.append(c)
            i++
        }
        s = digitsOnly.toString()

        // Si el número tiene más dígitos, tomar los últimos 9
        if (s.length > suffixLength) s = s.substring(s.length - suffixLength)

        return s
    }


    /**
     * Opens the contact's view screen by appending contactId to the contacts URI. NEW_TASK allows
     * starting it from a non-Activity context, and a failure to start is only logged.
     */
    fun openContact(context: Context, contactId: Int) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            val uri = Uri.withAppendedPath(
                ContactsContract.Contacts.CONTENT_URI, contactId.toString()
            )
            intent.data = uri
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            Log.e("error adapter", e.message.toString())
        }
    }



    /**
     * Writes the full-size display photo through the raw contact's display photo directory, opened
     * for read and write. The bytes go out in one write call.
     */
    fun writeDisplayPhoto(application: Application, rawContactId: Long, photo: ByteArray?) {
        val photoUri = Uri.withAppendedPath(
            ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId),
            ContactsContract.RawContacts.DisplayPhoto.CONTENT_DIRECTORY
        )

        try {
            val fd = application.getContentResolver().openAssetFileDescriptor(photoUri, "rw")
            val os = fd!!.createOutputStream()
            os.write(photo)
            // The output stream is closed before the descriptor it came from.
            os.close()
            fd.close()
        } catch (e: IOException) {
            // Unchecked, so that the caller does not report the photo as written.
            throw java.io.UncheckedIOException(e)
        }
    }






}
