package apistub;

/** The API stand-in's endpoints of issue 6: courses and buying a course (to be written). */
class Lessons {

    Lessons(ApiServer server) {
    }
}
