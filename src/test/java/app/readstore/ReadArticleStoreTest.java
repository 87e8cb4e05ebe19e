package app.readstore;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReadArticleStoreTest {

    @Test
    public void markingAnArticleReadStoresItOnce() {
        ReadArticleStore store = new ReadArticleStore(RuntimeEnvironment.getApplication());
        store.markArticleRead(7);
        store.markArticleRead(9);
        store.markArticleRead(7);
        assertEquals(Arrays.asList(7, 9), store.getReadArticleIds());
    }
}
