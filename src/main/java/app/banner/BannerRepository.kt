package app.banner

/**
 * Koin singleton that FcmService resolves. It has no members yet.
 */
class BannerRepository
