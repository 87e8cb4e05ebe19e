/*
 * Marks article 7, then 9, then 7 again on one store and expects the ids back in first-marked
 * order with the repeat dropped, pinning both ordering and de-duplication.
 */
package app.readstore;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.galralix.ddz.AppTestCase;

import org.junit.Test;

import java.util.Arrays;

public class ReadArticleStoreTest extends AppTestCase {

    @Test
    public void markingAnArticleReadStoresItOnce() {
        ReadArticleStore store = new ReadArticleStore(RuntimeEnvironment.getApplication());
        store.markArticleRead(7);
        store.markArticleRead(9);
        store.markArticleRead(7);
        assertEquals(Arrays.asList(7, 9), store.getReadArticleIds());
    }
}
