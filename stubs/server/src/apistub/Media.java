package apistub;

/** The API stand-in's endpoints of issue 5: chat tab, picture wall, videos (to be written). */
class Media {

    Media(ApiServer server) {
    }
}
