package apistub;

/** The API stand-in's endpoints of issue 4: home tab, chat lines by topic, search and articles (to be written). */
class Home {

    Home(ApiServer server) {
    }
}
