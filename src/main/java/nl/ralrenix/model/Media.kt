package nl.ralrenix.model

/**
 * One item of a member's profile_image; the server sends these as media names.
 */
class Media
