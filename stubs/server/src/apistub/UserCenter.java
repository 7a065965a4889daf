package apistub;

/** The API stand-in's endpoints of issue 7: my tab, profile picture, settings, policy pages, membership (to be written). */
class UserCenter {

    UserCenter(ApiServer server) {
    }
}
