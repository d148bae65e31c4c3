/*
 * Part of the stand-in for the app's server (stubs/): the records, kept in memory as JSON-shaped
 * maps with the keys the app's data/api classes read, and what each endpoint does with them.
 * Everything answered is computed from what was seeded and what was done since the start.
 */
package com.example.stubs

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID

internal typealias Row = MutableMap<String, Any?>

internal class Fail(val code: Int, message: String) : Exception(message)

internal fun fail(code: Int, message: String): Nothing = throw Fail(code, message)

internal fun Map<String, Any?>.str(key: String): String? = this[key]?.toString()

internal fun Map<String, Any?>.int(key: String): Int? = when (val v = this[key]) {
    is Number -> v.toInt()
    is String -> v.trim().toIntOrNull()
    else -> null
}

internal fun Map<String, Any?>.num(key: String): Double? = when (val v = this[key]) {
    is Number -> v.toDouble()
    is String -> v.trim().toDoubleOrNull()
    else -> null
}

/** A string field that must be there and not blank. */
internal fun Map<String, Any?>.need(key: String): String =
    str(key)?.trim()?.takeIf { it.isNotEmpty() } ?: fail(400, "$key is required")

@Suppress("UNCHECKED_CAST")
private fun Map<String, Any?>.rows(key: String): MutableList<Row> =
    (this[key] as? List<*>)?.map { it as? Row ?: fail(400, "$key must hold objects") }?.toMutableList() ?: mutableListOf()

private val TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

private fun now(): String = LocalDateTime.now().format(TIME)

/** Role names compare without case, spaces or underscores: "State Coordinator" matches "state_coordinator". */
private fun roleKey(role: String?) = role.orEmpty().lowercase().replace(" ", "").replace("_", "")

internal class TradeStore(seed: Map<String, Any?>) {
    private val users = seed.rows("users")
    private val roles = seed.rows("roles")
    private val states = seed.rows("states")
    private val lgas = seed.rows("lgas")
    private val wards = seed.rows("wards")
    val products = seed.rows("products").onEach { it["unit_price"] = it.num("unit_price") }
    private val customerTypes = seed.rows("customer_types")
    private val businessTypes = seed.rows("business_types")
    @Suppress("UNCHECKED_CAST")
    val settings = seed["settings"] as Row
    private val customers = mutableListOf<Row>()
    private val requests = mutableListOf<Row>()
    private val notifications = mutableListOf<Row>()
    private val logs = mutableListOf<Row>()
    private val readBy = mutableMapOf<Int, MutableSet<Int>>()
    private val tokens = mutableMapOf<String, Pair<Int, LocalDateTime>>()
    private val lastIds = mutableMapOf<String, Int>()

    /** Ids are never reused, also after a delete. */
    private fun newId(table: String, seeded: List<Row> = emptyList()): Int =
        ((lastIds[table] ?: seeded.maxOfOrNull { it.int("id") ?: 0 } ?: 0) + 1).also { lastIds[table] = it }

    private fun byId(rows: List<Row>, id: Int?): Row? = rows.find { id != null && it.int("id") == id }

    private fun log(user: Row, action: String, details: String) {
        logs += linkedMapOf(
            "id" to newId("logs"), "user_id" to user["id"], "fullname" to user["fullname"],
            "action" to action, "details" to details, "created_at" to now()
        )
    }

    private fun publicUser(user: Row) = user - "password"

    fun userFor(token: String?): Row? {
        val (userId, expires) = tokens[token ?: return null] ?: return null
        if (expires.isBefore(LocalDateTime.now())) return null.also { tokens.remove(token) }
        return byId(users, userId)
    }

    // --- Auth ---

    fun login(body: Map<String, Any?>): Any {
        val phone = body.need("phone")
        val password = body.need("password")
        val user = users.find { it["phone"] == phone && it["password"] == password }
            ?: fail(401, "Wrong phone number or password")
        val token = UUID.randomUUID().toString().replace("-", "")
        val expires = LocalDateTime.now().plusDays(1)
        tokens[token] = user.int("id")!! to expires
        log(user, "login", "Signed in")
        return mapOf("token" to token, "expires_at" to expires.format(TIME), "user" to publicUser(user))
    }

    fun logout(me: Row, token: String?): Any {
        tokens.remove(token)
        log(me, "logout", "Signed out")
        return emptyMap<String, Any>()
    }

    fun changePassword(me: Row, body: Map<String, Any?>): Any {
        val old = body.str("old_password").orEmpty()
        val new = body.need("new_password")
        if (old != me["password"]) fail(400, "The old password is wrong")
        if (new != body.str("confirm_password")?.trim()) fail(400, "The new passwords do not match")
        me["password"] = new
        log(me, "password change", "Changed own password")
        return emptyMap<String, Any>()
    }

    // --- Master data and customers ---

    fun masterData(): Any = mapOf(
        "states" to states, "lgas" to lgas, "wards" to wards, "products" to products,
        "customer_types" to customerTypes, "business_types" to businessTypes, "roles" to roles, "server_time" to now()
    )

    fun uploadCustomers(me: Row, body: Map<String, Any?>): Raw {
        if (body["customers"] !is List<*>) fail(400, "customers is required")
        val results = body.rows("customers").map { uploadOne(me, it) }
        val synced = results.count { it["status"] == true }
        val message = "$synced of ${results.size} customers synced"
        log(me, "customer upload", message)
        return Raw(mapOf("status" to true, "message" to message, "data" to mapOf(
            "total_records" to results.size, "successful_records" to synced,
            "failed_records" to results.size - synced, "results" to results
        )))
    }

    private fun uploadOne(me: Row, c: Row): Map<String, Any?> {
        val localId = c.str("local_id").orEmpty()
        fun result(ok: Boolean, message: String, row: Row? = null) = mapOf(
            "local_id" to localId, "status" to ok, "message" to message,
            "customer_id" to row?.get("id"), "picture" to row?.get("picture")
        )
        customers.find { localId.isNotEmpty() && it["local_id"] == localId }?.let { return result(true, "Already synced", it) }
        return try {
            if (localId.isEmpty()) fail(400, "local_id is required")
            val fullname = c.need("fullname")
            val phone = c.need("phone")
            checkLocation(c.int("state_id"), c.int("lga_id"), c.int("ward_id"))
            checkPhoneFree(phone, null)
            val now = now()
            val row: Row = linkedMapOf(
                "id" to newId("customers"), "local_id" to localId, "device_id" to c.str("device_id"),
                "fullname" to fullname, "phone" to phone, "address" to c.str("address").orEmpty(),
                "business_name" to c.str("business_name").orEmpty(), "business_type" to c.str("business_type").orEmpty(),
                "customer_type" to c.str("customer_type").orEmpty(),
                "state_id" to c.int("state_id"), "lga_id" to c.int("lga_id"), "ward_id" to c.int("ward_id"),
                "product_interests" to (c["product_interests"] as? List<*>).orEmpty().filterIsInstance<Int>(),
                "picture" to c.str("picture")?.takeIf { it.isNotBlank() },
                "latitude" to c.num("latitude"), "longitude" to c.num("longitude"), "location" to c.str("location"),
                "agent_id" to me["id"], "created_at" to now, "synced_at" to now
            )
            customers += row
            result(true, "Customer synced", row)
        } catch (e: Fail) {
            result(false, e.message!!)
        }
    }

    private fun checkLocation(stateId: Int?, lgaId: Int?, wardId: Int?) {
        val ok = byId(states, stateId) != null && byId(lgas, lgaId)?.int("state_id") == stateId &&
            byId(wards, wardId)?.int("lga_id") == lgaId
        if (!ok) fail(400, "Unknown state, LGA or ward, or they do not belong together")
    }

    private fun checkPhoneFree(phone: String, customerId: Int?) {
        if (customers.any { it["phone"] == phone && it.int("id") != customerId }) {
            fail(400, "Phone number $phone is already registered to another customer")
        }
    }

    /** A customer with the names of its state, LGA, ward and registering user. */
    private fun customerOut(c: Row): Map<String, Any?> = c + mapOf(
        "state_name" to byId(states, c.int("state_id"))?.get("state_name"),
        "lga_name" to byId(lgas, c.int("lga_id"))?.get("lga_name"),
        "ward_name" to byId(wards, c.int("ward_id"))?.get("ward_name"),
        "agent_name" to byId(users, c.int("agent_id"))?.get("fullname")
    )

    private fun queryInt(query: Map<String, String>, key: String): Int? =
        query[key]?.takeIf { it.isNotBlank() }?.let { it.trim().toIntOrNull() ?: fail(400, "$key must be a number") }

    /** date_from and date_to (yyyy-MM-dd, inclusive) against the date of created_at. */
    private fun inDates(row: Map<String, Any?>, query: Map<String, String>): Boolean {
        fun day(key: String) = query[key]?.takeIf { it.isNotBlank() }?.let {
            runCatching { LocalDate.parse(it.trim()).toString() }.getOrElse { fail(400, "$key must be yyyy-MM-dd") }
        }
        val from = day("date_from")
        val to = day("date_to")
        val created = row.str("created_at").orEmpty().take(10)
        return (from == null || created >= from) && (to == null || created <= to)
    }

    private fun matches(row: Map<String, Any?>, search: String?, keys: List<String>): Boolean {
        val s = search?.trim()?.lowercase().orEmpty()
        return s.isEmpty() || keys.any { row.str(it).orEmpty().lowercase().contains(s) }
    }

    fun listCustomers(query: Map<String, String>): Any {
        val stateId = queryInt(query, "state_id")
        val lgaId = queryInt(query, "lga_id")
        val wardId = queryInt(query, "ward_id")
        val type = query["customer_type"]?.trim().orEmpty()
        return customers.filter {
            matches(it, query["search"], listOf("fullname", "phone", "business_name")) &&
                (stateId == null || it.int("state_id") == stateId) &&
                (lgaId == null || it.int("lga_id") == lgaId) &&
                (wardId == null || it.int("ward_id") == wardId) &&
                (type.isEmpty() || it.str("customer_type").equals(type, ignoreCase = true)) &&
                inDates(it, query)
        }.asReversed().map(::customerOut)
    }

    fun viewCustomer(query: Map<String, String>): Any {
        val id = queryInt(query, "id") ?: fail(400, "id is required")
        return customerOut(byId(customers, id) ?: fail(404, "Customer $id not found"))
    }

    fun updateCustomer(me: Row, body: Map<String, Any?>): Any {
        val id = body.int("id") ?: fail(400, "id is required")
        val customer = byId(customers, id) ?: fail(404, "Customer $id not found")
        val changes = listOf("fullname", "phone", "address", "business_name", "business_type", "customer_type")
            .mapNotNull { key -> body.str(key)?.let { key to it.trim() } }.toMap()
        if (changes["fullname"]?.isEmpty() == true) fail(400, "fullname is required")
        changes["phone"]?.let { if (it.isEmpty()) fail(400, "phone is required") else checkPhoneFree(it, id) }
        customer.putAll(changes)
        log(me, "customer update", "Updated customer #$id ${customer["fullname"]}")
        return emptyMap<String, Any>()
    }

    // --- Reports and logs ---

    fun dashboard(): Any {
        val today = LocalDate.now().toString()
        return mapOf(
            "total_customers" to customers.size,
            "today_customers" to customers.count { it.str("created_at").orEmpty().startsWith(today) },
            "total_agents" to users.count { roleKey(it.str("role")) == "agent" }
        )
    }

    fun customerReport(): Any = customers.groupingBy { it.str("created_at").orEmpty().take(10) }.eachCount()
        .toSortedMap().entries.reversed()
        .map { (day, count) -> mapOf("date" to day, "total_registrations" to count, "total" to count) }

    fun agentReport(): Any = customers.groupingBy { it.int("agent_id") }.eachCount()
        .mapNotNull { (userId, count) ->
            byId(users, userId)?.let { mapOf("agent_name" to it["fullname"], "phone" to it["phone"], "total_customers" to count) }
        }.sortedByDescending { it["total_customers"] as Int }

    fun activity(): Any = logs.asReversed()

    // --- Users ---

    fun listUsers(): Any = users.map(::publicUser)

    fun createUser(me: Row, body: Map<String, Any?>): Any {
        if (roleKey(me.str("role")) == "agent") fail(403, "An agent may not create users")
        listOf("email", "address").forEach { if (body[it] == null) fail(400, "$it is required") }
        val fullname = body.need("fullname")
        val phone = body.need("phone")
        val password = body.need("password")
        val role = roles.find { roleKey(it.str("role_name")) == roleKey(body.need("role")) }
            ?: fail(400, "Unknown role ${body["role"]}")
        if (users.any { it["phone"] == phone }) fail(400, "Phone number $phone is already used")
        val user: Row = linkedMapOf(
            "id" to newId("users", users), "fullname" to fullname, "phone" to phone, "email" to body.str("email")!!.trim(),
            "role" to role["role_name"], "state_id" to body.int("state_id"), "lga_id" to body.int("lga_id"),
            "ward_id" to body.int("ward_id"), "picture" to body.str("picture"), "id_card" to body.str("id_card"),
            "address" to body.str("address"), "status" to "active", "password" to password
        )
        users += user
        log(me, "user create", "Created ${role["role_name"]} $fullname")
        return publicUser(user)
    }

    // --- Products ---

    private fun price(body: Map<String, Any?>): Double =
        body.num("unit_price")?.takeIf { it >= 0 } ?: fail(400, "unit_price must be a number, 0 or more")

    fun createProduct(me: Row, body: Map<String, Any?>): Any {
        val product: Row = linkedMapOf(
            "id" to newId("products", products), "name" to body.need("name"),
            "type" to (body.str("type")?.trim()?.ifEmpty { null } ?: "other"),
            "status" to (body.str("status")?.trim()?.ifEmpty { null } ?: "active"),
            "unit_price" to price(body), "created_at" to now()
        )
        products += product
        log(me, "product create", "Created product #${product["id"]} ${product["name"]}")
        return product
    }

    fun updateProduct(me: Row, body: Map<String, Any?>): Any {
        val id = body.int("id") ?: fail(400, "id is required")
        val product = byId(products, id) ?: fail(404, "Product $id not found")
        val changes = listOf("name", "type", "status").mapNotNull { key ->
            body.str(key)?.let { key to (it.trim().ifEmpty { null } ?: fail(400, "$key may not be empty")) }
        }.toMap<String, Any?>() + (if (body["unit_price"] != null) mapOf("unit_price" to price(body)) else emptyMap())
        product.putAll(changes)
        log(me, "product update", "Updated product #$id ${product["name"]}")
        return emptyMap<String, Any>()
    }

    fun deleteProduct(me: Row, body: Map<String, Any?>): Any {
        val id = body.int("id") ?: fail(400, "id is required")
        val product = byId(products, id) ?: fail(404, "Product $id not found")
        products.remove(product)
        log(me, "product delete", "Deleted product #$id ${product["name"]}")
        return emptyMap<String, Any>()
    }

    // --- Notifications ---

    private val targets get() = mapOf("role" to roles, "user" to users, "state" to states)

    private fun visible(n: Row, me: Row): Boolean = when (n["target_type"]) {
        "all" -> true
        "role" -> roles.find { roleKey(it.str("role_name")) == roleKey(me.str("role")) }?.int("id") == n.int("target_id")
        "user" -> me.int("id") == n.int("target_id")
        "state" -> me.int("state_id") != null && me.int("state_id") == n.int("target_id")
        else -> false
    }

    private fun notificationOut(n: Row, me: Row) =
        n + ("is_read" to if (readBy[n.int("id")]?.contains(me.int("id")) == true) 1 else 0)

    fun listNotifications(me: Row): Any = notifications.filter { visible(it, me) }.asReversed().map { notificationOut(it, me) }

    fun createNotification(me: Row, body: Map<String, Any?>): Any {
        val title = body.need("title")
        val message = body.need("message")
        val type = body.need("target_type").lowercase()
        val targetId = body.int("target_id")
        if (type != "all") {
            val rows = targets[type] ?: fail(400, "target_type must be all, role, user or state")
            byId(rows, targetId ?: fail(400, "target_id is required for target_type $type")) ?: fail(404, "Unknown $type $targetId")
        }
        val notification: Row = linkedMapOf(
            "id" to newId("notifications"), "title" to title, "message" to message, "target_type" to type,
            "target_id" to targetId.takeIf { type != "all" }, "created_by" to me["id"], "created_at" to now()
        )
        notifications += notification
        log(me, "notification send", "Sent \"$title\" to $type${notification["target_id"]?.let { " #$it" }.orEmpty()}")
        return notificationOut(notification, me)
    }

    fun markRead(me: Row, body: Map<String, Any?>): Any {
        val id = body.int("id") ?: fail(400, "id is required")
        byId(notifications, id)?.takeIf { visible(it, me) } ?: fail(404, "Notification $id not found")
        readBy.getOrPut(id) { mutableSetOf() } += me.int("id")!!
        return emptyMap<String, Any>()
    }

    // --- Product requests ---

    fun createRequest(me: Row, body: Map<String, Any?>): Any {
        val customerId = body.int("customer_id") ?: fail(400, "customer_id is required")
        val customer = byId(customers, customerId) ?: fail(404, "Customer $customerId not found")
        val lines = body.rows("items").map { line ->
            val quantity = line.int("quantity") ?: fail(400, "quantity is required")
            if (quantity < 1) fail(400, "A quantity must be at least 1")
            val productId = line.int("product_id") ?: fail(400, "product_id is required")
            (byId(products, productId) ?: fail(404, "Product $productId not found")) to quantity
        }
        if (lines.isEmpty()) fail(400, "A request needs at least one item")
        val items = lines.map { (product, quantity) ->
            val price = product.num("unit_price") ?: 0.0
            linkedMapOf<String, Any?>(
                "id" to newId("items"), "product_id" to product["id"], "product_name" to product["name"],
                "requested_quantity" to quantity, "supplied_quantity" to 0, "requested_unit_price" to price,
                "requested_amount" to quantity * price, "supplied_amount" to 0.0
            )
        }
        val id = newId("requests")
        val created = now()
        val request: Row = linkedMapOf(
            "id" to id, "invoice_no" to "INV-%s-%04d".format(created.take(10).replace("-", ""), id),
            "customer_id" to customer["id"], "customer_name" to customer["fullname"], "customer_phone" to customer["phone"],
            "customer_address" to customer["address"], "business_name" to customer["business_name"],
            "business_type" to customer["business_type"], "customer_type" to customer["customer_type"],
            "state_id" to customer["state_id"], "lga_id" to customer["lga_id"], "ward_id" to customer["ward_id"],
            "requested_by" to me["fullname"], "request_status" to "pending",
            "total_requested_quantity" to items.sumOf { it["requested_quantity"] as Int }, "total_supplied_quantity" to 0,
            "requested_total_amount" to items.sumOf { it["requested_amount"] as Double }, "supplied_total_amount" to 0.0,
            "created_at" to created, "items" to items
        )
        requests += request
        log(me, "request create", "Created ${request["invoice_no"]} for ${customer["fullname"]}")
        return mapOf("request_id" to id, "invoice_no" to request["invoice_no"], "status" to "pending", "created_at" to created)
    }

    fun listRequests(query: Map<String, String>): Any {
        val status = query["status"]?.trim().orEmpty()
        return requests.filter {
            matches(it, query["search"], listOf("invoice_no", "customer_name", "customer_phone")) &&
                (status.isEmpty() || it.str("request_status").equals(status, ignoreCase = true)) &&
                inDates(it, query)
        }.asReversed()
    }

    private fun request(invoiceNo: String?): Row =
        requests.find { invoiceNo != null && it["invoice_no"] == invoiceNo.trim() } ?: fail(404, "Request $invoiceNo not found")

    fun viewRequest(query: Map<String, String>): Any = request(query["invoice_no"] ?: fail(400, "invoice_no is required"))

    fun recordSupply(me: Row, body: Map<String, Any?>): Any {
        val request = request(body.need("invoice_no"))
        val items = request.rows("items")
        val supplies = body.rows("items").map { line ->
            val itemId = line.int("item_id") ?: fail(400, "item_id is required")
            val item = byId(items, itemId) ?: fail(404, "Item $itemId is not on ${request["invoice_no"]}")
            val quantity = line.int("quantity_supplied") ?: fail(400, "quantity_supplied is required")
            val price = line.num("supplied_unit_price")?.takeIf { it >= 0 } ?: fail(400, "supplied_unit_price must be 0 or more")
            if (quantity < 0 || quantity > item.int("requested_quantity")!!) {
                fail(400, "Supplied quantity of ${item["product_name"]} must be from 0 to ${item["requested_quantity"]}")
            }
            Triple(item, quantity, price)
        }
        if (supplies.isEmpty()) fail(400, "No items to supply")
        for ((item, quantity, price) in supplies) {
            item["supplied_quantity"] = quantity
            item["supplied_unit_price"] = price
            item["supplied_amount"] = quantity * price
        }
        val supplied = items.sumOf { it.int("supplied_quantity") ?: 0 }
        request["total_supplied_quantity"] = supplied
        request["supplied_total_amount"] = items.sumOf { it.num("supplied_amount") ?: 0.0 }
        request["request_status"] = when {
            items.all { (it.int("supplied_quantity") ?: 0) >= it.int("requested_quantity")!! } -> "supplied"
            supplied > 0 -> "partially_supplied"
            else -> "pending"
        }
        log(me, "supply", "Recorded supply on ${request["invoice_no"]}: ${request["request_status"]}")
        return mapOf("invoice_no" to request["invoice_no"], "status" to request["request_status"])
    }

    // --- Company settings ---

    fun updateSettings(me: Row, parts: List<Part>): Any {
        val flags = setOf("show_logo", "show_agent_name", "show_customer_location")
        val texts = setOf(
            "company_name", "company_phone", "company_email", "company_address", "company_website", "company_whatsapp",
            "company_tagline", "company_tin", "invoice_footer_note", "receipt_footer_note", "signature_name", "signature_title"
        )
        for (part in parts) when {
            part.name == "company_logo" && (part.filename != null || part.contentType?.startsWith("image/") == true) ->
                if (part.bytes.isNotEmpty()) {
                    val mime = part.contentType?.substringBefore(';')?.trim() ?: "application/octet-stream"
                    settings["company_logo"] = "data:$mime;base64," + Base64.getEncoder().encodeToString(part.bytes)
                }
            part.name in flags -> settings[part.name] = if (part.text.trim() in setOf("1", "true")) 1 else 0
            part.name in texts -> settings[part.name] = part.text
        }
        settings["updated_at"] = now()
        log(me, "settings update", "Updated company settings (${parts.joinToString { it.name }})")
        return emptyMap<String, Any>()
    }
}
