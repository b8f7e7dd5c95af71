package contacts

/**
 * One phone number of a contact, as ContactsHelper.searchContacts reads it.
 */
class ContactItem {
    var contactId: Int = 0
    var rawContactId: Int = 0
    var name: String = ""
    var number: String = ""
    var photoId: String = ""
    var id: String = ""
    var formattedPhone: String = ""
    var isPrimary: Boolean = false
    var note: String = ""
}
