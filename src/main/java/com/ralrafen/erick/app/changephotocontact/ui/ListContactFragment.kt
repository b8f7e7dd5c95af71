package com.ralrafen.erick.app.changephotocontact.ui

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import host.ContactHost
import host.ContactListView

import contacts.ContactsView

import permissions.PermissionListener

import adconfig.AdConfig

import res.IdRes
import res.LayoutRes
import res.StringRes
import res.StyleRes

import utils.ContactSync
import helpers.NavigationHelper
import helpers.PhotoContactSaver
import helpers.ViewUtils

import animation.ViewAnimator

import permissioncheck.PermissionChecker

import ads.BannerAdLoader
import ads.NativeAdLoader

import adevents.AdsListener

import presenter.ContactPresenter

import adapters.ContactAdapter

import recycler.RecyclerSetup

import snackbar.SnackbarHelper

import app.share.AppShareLauncher
import app.share.MessageDialog

import app.utils.PackageUtils

import contacts.ContactItem

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

import java.util.Locale
import java.util.Vector

class ListContactFragment : Fragment(), ContactsView, PermissionListener, AdsListener, ContactListView {

    
    private var contactPermissions = arrayOf(
        "android.permission.READ_CONTACTS",
        "android.permission.WRITE_CONTACTS"
    )
    private lateinit var rvContact: RecyclerView
    private lateinit var adapter: ContactAdapter
    private lateinit var llAds: LinearLayout
    private lateinit var contact: List<ContactItem>
    private lateinit var contactFilter: List<ContactItem>
    private lateinit var contactAll: List<ContactItem>
    private lateinit var etSearch: TextInputLayout
    private lateinit var contactPresenter: ContactPresenter
    private lateinit var swipeContainer: SwipeRefreshLayout
    private var nativeAds: NativeAdLoader? = null
    private var adConfig: AdConfig? = null
    private var appShareLauncher: AppShareLauncher? = null
    private lateinit var bannerAds: BannerAdLoader
    private lateinit var contentError: ScrollView
    private lateinit var contentList: LinearLayout
    private lateinit var btRefresh: MaterialButton
    private lateinit var tvMsgError: TextView

    private lateinit var llContactUpdate: LinearLayout
    private lateinit var tvContactNameUpdate: TextView
    private lateinit var tvContactNumberUpdate: TextView


    private var contactHost: ContactHost? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.fragment_list_contact, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        contactHost?.unregister(this)
    }

    override fun onPause() {
        super.onPause()
    }

    // Manejo de resultado de permisos
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Request code 0 is the contacts request handled here; any other code goes to the
        // superclass.
        if (requestCode == 0) {
            var numGranted = 0
            // permissions and grantResults are parallel arrays, so the same index refers to the
            // same permission.
            for (i in permissions.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    numGranted++
                }
            }

            if (numGranted == 3) {
                SnackbarHelper().show(
                    requireContext(), rvContact,
                    getString(StringRes.permissions_granted),
                    color = StyleRes.snackbar_info
                )
                loadContacts()
            } else {
                var numRationale = 0
                // The permission results count as a plain denial when at least one permission
                // still reports a rationale, so only a snackbar is shown. When none does, the
                // dialog explains instead.
                for (permission in permissions) {
                    if (PermissionChecker().shouldShowRationale(
                            requireActivity(),
                            permission
                        )) {
                        numRationale++
                    }
                }

                if (numRationale > 0) {
                    SnackbarHelper().show(
                        requireContext(), rvContact,
                        getString(StringRes.permissions_denied),
                        color = StyleRes.snackbar_info
                    )
                } else {
                    MessageDialog.showHtmlMessage(
                        requireActivity(),
                        getString(StringRes.permission_dialog_title),
                        LayoutRes.dialog_message, requireContext(),
                        getString(StringRes.permission_dialog_message)
                    )
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun loadContacts() {
        contactPresenter.loadContacts(requireContext(), "")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so an update result stored elsewhere is shown when the user comes
        // back to this screen.
        checkUpdateState()
        ContactSync().sync(requireContext())
        // Registers with the host only once per instance; onDestroy unregisters it. The cast
        // requires this fragment to live in MainAppActivity.
        if (contactHost == null) {
            contactHost = requireActivity() as MainAppActivity
            contactHost!!.register(this)
        }
    }

    // Revisa el estado de actualización guardado y refresca la lista
    private fun checkUpdateState() {
        try {
            val updateValue = NavigationHelper().readValue(
                requireContext(),
                "update"
            )
            // Name and number are read before the branches below call clear(), which wipes them;
            // reading them after clear() would lose the values that showContactUpdate needs.
            val nombre = NavigationHelper().readValue(requireContext(), "nombre")
            val numeroTelefono = NavigationHelper().readValue(requireContext(), "numero")
            val idContacto = NavigationHelper().readValue(requireContext(), "id")

            // Only the codes "1" to "4" are handled; any other value, including null, leaves the
            // stored state as it is, so nothing is shown or cleared.
            when (updateValue) {
                "1" -> {
                    // If the id is not valid, the state is not cleared, so the same "1" is checked
                    // again on the next resume.
                    if (ViewUtils.isValid(idContacto)) {
                        loadContacts()
                        SnackbarHelper().show(
                            requireContext(), rvContact,
                            getString(StringRes.contact_updated),
                            color = StyleRes.snackbar_success
                        )
                        NavigationHelper().clear(requireContext())
                        // A missing name or number throws at !!. That exception is caught below
                        // and reported instead of crashing.
                        showContactUpdate(nombre!!, numeroTelefono!!, "")
                    }
                }

                "3" -> {
                    loadContacts()
                    SnackbarHelper().show(
                        requireContext(), rvContact,
                        getString(StringRes.contact_update_error),
                        color = android.R.color.holo_red_light
                    )
                    NavigationHelper().clear(requireContext())
                }

                "2", "4" -> {
                    loadContacts()
                    NavigationHelper().clear(requireContext())
                }
            }
        } catch (e: Exception) {
            // Catches any failure from reading or acting on the saved state. The cast requires
            // MainAppActivity as host.
            ViewUtils.reportError(requireContext(), (requireActivity() as MainAppActivity).errorReporter(), null, e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        etSearch = view.findViewById(IdRes.et_search)

        swipeContainer = view.findViewById(IdRes.swipe_container)
        swipeContainer.setColorSchemeResources(
            StyleRes.refresh_primary,
            StyleRes.refresh_secondary
        )

        contentError = view.findViewById(IdRes.content_error)
        contentList = view.findViewById(IdRes.content_list)
        tvMsgError = view.findViewById(IdRes.tv_msg_error)
        btRefresh = view.findViewById(IdRes.bt_refresh)
        btRefresh.setOnClickListener { loadContacts() }
        swipeContainer.setOnRefreshListener {
            // The spinner is stopped at once instead of waiting for the ad or the reload to
            // finish.
            swipeContainer.isRefreshing = false
            // Si hay un anuncio disponible se muestra en lugar de recargar
            if (nativeAds?.isAvailable(requireActivity())!!) {
                nativeAds?.load()
            } else {
                loadContacts()
            }
        }

        // Starts with an empty list until the presenter calls showContacts.
        adapter = ContactAdapter(requireContext(), ArrayList(0), requireActivity(), this)

        // Configuro el RecyclerView
        rvContact = view.findViewById(IdRes.rv_contact)
        rvContact.setAdapter(adapter)
        RecyclerSetup.setup(rvContact, requireContext())
        // ContactPresenter gestiona la carga de contactos
        contactPresenter = ContactPresenter(this, requireActivity(), this)

        appShareLauncher = AppShareLauncher(requireContext(), requireActivity())

        (etSearch.editText)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                // Matching ignores case. Locale.ROOT keeps lowercasing the same whatever the
                // device locale is. Example: typing "ana" matches the name "Ana María" or any
                // number that contains "ana".
                if (s != null && s.length != 0) {
                        val listResult = ArrayList<ContactItem>()
                        for (contactoModel in contact) {
                            if (contactoModel is ContactItem) {
                                val nombre = contactoModel.name.lowercase(Locale.ROOT)
                                val numero = contactoModel.number.lowercase(Locale.ROOT)
                                val busqueda = s.toString().lowercase(Locale.ROOT)
                                if ((nombre.contains(busqueda) || numero.contains(busqueda))) {
                                    PackageUtils.trackEvent(
                                        "wester",
                                        "contacto filter " + nombre + " - " + numero
                                    )
                                    listResult.add(contactoModel)
                                }
                            }
                        }
                        PackageUtils.trackEvent(
                            "wester",
                            "count " + listResult.size
                        )
                        contactFilter = listResult
                        adapter.updateList(contactFilter)
                    } else {
                        // An empty query restores contactAll, the full list. contactFilter only
                        // ever holds search results.
                        adapter.updateList(contactAll)
                    }
                } catch (e: Exception) {
                    PackageUtils.trackEvent("wester", "error e" + e.message)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        llContactUpdate = view.findViewById(IdRes.ll_contact_update)
        tvContactNameUpdate = view.findViewById(IdRes.tv_contact_name_update)
        tvContactNumberUpdate = view.findViewById(IdRes.tv_contact_number_update)
        llAds = view.findViewById(IdRes.ll_ads)
        // nativeAds stays null until this runs, and the swipe listener above reads it.
        setupAds()
        loadContacts()


    }

    override fun showContacts(contacts: Vector<*>?) {
        renderContacts(contacts)
    }

    // Método privado para manejar la UI de la lista (usado por la interfaz)
    private fun renderContacts(contactList: Vector<*>?) {
        // The list must not be null: !! throws before any view is changed.
        if (!contactList!!.isEmpty()) {
            contentList.setVisibility(View.VISIBLE)
            contentError.setVisibility(View.GONE)
            // All three fields point at the same loaded list. Later filtering replaces
            // contactFilter only, so contactAll still holds every contact for when the search is
            // cleared.
            this.contactFilter = contactList as List<ContactItem>
            this.contact = contactList
            this.contactAll = contactList
            adapter.updateList(this.contact)
        } else {
            contentList.setVisibility(View.GONE)
            contentError.setVisibility(View.VISIBLE)
            // An empty result is shown one of two ways. If the permissions are held, a no-contacts
            // message appears with a refresh button. If they are not, the permission message
            // appears and the button is hidden.
            if (ViewUtils.hasPermissions(requireContext(), contactPermissions)) {
                ViewUtils.setText(tvMsgError, getString(StringRes.msg_no_contacts))
                btRefresh.setVisibility(View.VISIBLE)
            } else {
                ViewUtils.setText(tvMsgError, getString(StringRes.msg_permission_required))
                btRefresh.setVisibility(View.GONE)
            }
        }
    }

    override fun onContactClick(itemContact: ContactItem) {
        PhotoContactSaver().save(
            requireActivity().application,
            itemContact.rawContactId.toString(),
            this
        )
    }

    override fun onShareClick(appSocial: String, itemContact: ContactItem) {
        appShareLauncher!!.handleShare(appSocial, itemContact)
    }

    override fun onRefresh() {
        loadContacts()
    }

    /**
     * A retry re-checks the saved update state rather than only reloading.
     */
    override fun onRetry() {
        checkUpdateState()
    }

    private fun setupAds() {
        nativeAds = NativeAdLoader(
            requireContext(),
            adConfig,
            getString(StringRes.native_ad_unit_id),
            this
        )
        bannerAds = BannerAdLoader(requireContext(), llAds, getString(StringRes.banner_ad_unit_id))
    }

    private fun showContactUpdate(nombre: String, numero: String, idMobile: String) {
        // The notice appears only when both name and number are non-empty.
        if (nombre.isNotEmpty() && numero.isNotEmpty()) {
            ViewAnimator.fadeIn(llContactUpdate)
            tvContactNameUpdate.setText(nombre)
            tvContactNumberUpdate.setText(numero)
            // Oculta el aviso tras 4 segundos
            GlobalScope.launch {
                delay(4000L)
                ViewAnimator.fadeOut(llContactUpdate)
            }
        }
    }
}
