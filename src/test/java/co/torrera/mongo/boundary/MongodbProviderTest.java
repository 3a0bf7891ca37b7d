/*
 * Starts an in-memory MongoDB server on the default host and the port from the environment, then
 * boots a Weld container with a library bean and a recording customizer. It seeds a second
 * database and injects a collection. It checks the customization order, that the collection sits
 * in "library", and that a POJO round-trips.
 */
package co.torrera.mongo.boundary;

import static org.junit.jupiter.api.Assertions.assertEquals;

import co.torrera.mongo.control.Constants;
import co.torrera.mongo.control.Definition;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Inject;
import org.jboss.weld.environment.se.Weld;
import org.junit.jupiter.api.Test;

class MongodbProviderTest {
    public static class Book {
        public String title;
    }

    public static class Library {
        @Inject @Definition(collection = "books", clazz = Book.class) MongoCollection<Book> books;
    }

    public static class Recorder implements MongodbCustomizer {
        /**
         * Static so the names survive whatever instance the container creates; the test asserts
         * their order.
         */
        static final List<String> customized = new ArrayList<>();

        public void customize(MongoDatabase mongoDatabase) {
            customized.add(mongoDatabase.getName());
            mongoDatabase.createCollection("books");
        }
    }

    @Test
    void storesPojosInTheConfiguredDatabaseAfterCustomizingEachDatabaseOnce() {
        new MongoServer(new MemoryBackend())
                .bind(Constants.DEFAULT_MONGO_SERVER, Integer.parseInt(System.getenv(Constants.ENV_MONGO_PORT)));
        try (var container = new Weld().addBeanClasses(Library.class, Recorder.class).initialize()) {
            // Creating "other" now means it exists when the database producer later lists
            // databases.
            container.select(MongoClient.class).get().getDatabase("other").createCollection("seed");
            var books = container.select(Library.class).get().books;
            var book = new Book();
            book.title = "Dune";
            books.insertOne(book);
            // "library" comes first because the configured database is customized before the
            // listed ones.
            assertEquals(List.of("library", "other"), Recorder.customized);
            assertEquals("library.books", books.getNamespace().getFullName());
            // Reading the title back proves the client's codec registry maps Book fields.
            assertEquals("Dune", books.find().first().title);
        }
    }
}
