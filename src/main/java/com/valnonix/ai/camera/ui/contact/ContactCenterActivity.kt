/*
 * Shows the contact center layout with its status bar styled, and hands clicks on the phone entry
 * to ContactClickListener along with that view and this activity.
 */
package com.valnonix.ai.camera.ui.contact

import android.os.Bundle
import app.ui3.BaseActivity
import com.mkxzg.portrait.gallery.R
import contact.ContactClickListener
import app.binding2.ContactBinding
import app.account.ImmersionBarHelper

/**
 * Contact center screen.
 */
class ContactCenterActivity : BaseActivity() {

    /**
     * binding
     */
    private val binding by lazy { ContactBinding.bind(layoutInflater.inflate(R.layout.activity_contact_center, null, false)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first access to binding here inflates the layout with no parent.
        setContentView(binding.root)
        ImmersionBarHelper.initStatusBarDefault(this, true)
        val contactPhone = binding.contactPhone
        contactPhone.setOnClickListener(ContactClickListener(contactPhone, this))
    }
}
