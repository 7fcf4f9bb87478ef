/*
 * Applies a permission result map to the host's shared state in pb, then either completes the host
 * task or passes control to a listener. Granted keys go to granted, and denied keys go to
 * rationale or permanentlyDenied depending on whether a rationale should be shown. Keys in either
 * denied set are rechecked and added to granted if they are now held. When this call produced
 * rationale keys, the grant listener runs first and this call's denied keys wait in deniedQueue
 * for the deny listener.
 */
package app.permission

import app.login.LoginFragment

import androidx.core.content.PermissionChecker

class PermissionResultHandler(
	private val host: LoginFragment,
	private val grantResults: Map<String, Boolean>,
) : () -> Unit {
	override fun invoke() {
		val resp = grantResults
		if (!host.isAttached()) return
		val pb = host.pb
		// granted is rebuilt on each call, so only this map and the recheck below fill it.
		pb.granted.clear()
		var rationaleList = ArrayList<String>()
		var deniedList = ArrayList<String>()
		for (entry in resp.entries) {
			val(key, value) = entry
			if (value) {
				pb.granted.add(key)
				pb.rationale.remove(key)
				pb.permanentlyDenied.remove(key)
			} else {
				// A detached host counts as no rationale, so the key is filed as permanently
				// denied.
				val showRationale = host.shouldShowRequestPermissionRationale(key)
				if (showRationale) {
					rationaleList.add(key)
					pb.rationale.add(key)
				} else {
					deniedList.add(key)
					pb.permanentlyDenied.add(key)
					pb.rationale.remove(key)
				}
			}
		}
		run {
			val checkList = ArrayList<String>()
			checkList.addAll(pb.rationale)
			checkList.addAll(pb.permanentlyDenied)
			for (permission in checkList) {
				val context = host.requireHostContext()
				// 0 is PermissionChecker.PERMISSION_GRANTED.
				val isGranted = PermissionChecker.checkSelfPermission(context, permission) == 0
				if (isGranted) {
					pb.rationale.remove(permission)
					pb.granted.add(permission)
				}
			}
		}
		// This compares counts only: with 2 permissions requested, 2 granted entries complete the
		// task.
		val isAllGranted = pb.granted.size == pb.permissions.size
		if (isAllGranted) {
			val task = host.task
			task.complete()
		} else {
			val grantHandled = run grant@{
				if (pb.grantListener == null) return@grant false
				if (rationaleList.isNotEmpty()) {
					val grantListener = pb.grantListener!!
					val perms = host.task.grantRequestInfo()
					val prevRationale = ArrayList(pb.rationale)
					grantListener.onPermissionDenied(perms, prevRationale)
					pb.deniedQueue.addAll(deniedList)
					return@grant true
				}
				return@grant false
			}
			val handled = run {
				if (!grantHandled) {
					val listener = pb.denyListener ?: return@run false
					if (deniedList.isNotEmpty() || pb.deniedQueue.isNotEmpty()) {
						pb.deniedQueue.clear()
						val perms = host.task.denyRequestInfo()
						val prevPermanent = ArrayList(pb.permanentlyDenied)
						listener.onForward(perms, prevPermanent)
					} else {
						return@run false
					}
				}
				return@run true
			}
			// Completes the task unless a listener took over while a request is still marked as in
			// flight.
			if (!handled || !pb.requesting) {
				host.task.complete()
			}
			pb.requesting = false
		}
	}
}
